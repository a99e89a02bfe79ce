// A stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable): a plain ImageView that
// shows a GifDrawable as a still image.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	public GifImageView(Context context) {
		super(context);
	}

}
