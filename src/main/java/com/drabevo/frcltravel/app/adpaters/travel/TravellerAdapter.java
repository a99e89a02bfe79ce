/*
 * Lists travellers as rows showing Chinese name, job number, mobile number and credential number.
 * The list stays empty until setTravellers supplies entries, and rows reuse inflated views through
 * a tag-held holder.
 */
package com.drabevo.frcltravel.app.adpaters.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.util.ArrayList;

public class TravellerAdapter extends BaseAdapter{

    private Context mContext;

    private ArrayList<PersonVo> travellers;

    public TravellerAdapter(Context context){
        this.mContext = context;
    }

    public ArrayList<PersonVo> getTravellers() {
        return travellers;
    }

    public void setTravellers(ArrayList<PersonVo> travellers) {
        // Replaces the reference only; no change notification is sent here.
        this.travellers = travellers;
    }

    @Override
    public int getCount() {
        // A traveller list that was never set counts as empty, so getView is never called for it.
        return travellers == null ? 0 : travellers.size();
    }

    @Override
    public Object getItem(int posiiton) {
        return travellers == null ? null : travellers.get(posiiton);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        TravellerHolder holder = null;
        // The layout is inflated and its views looked up only for a fresh row; recycled rows get
        // their holder back from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_traveller_list, null);

            holder = new TravellerHolder();

            //初始化组件
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.cardnum = (TextView) convertView.findViewById(R.id.cardnum);
            holder.number = (TextView) convertView.findViewById(R.id.num);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            convertView.setTag(holder);
        } else {
            holder = (TravellerHolder) convertView.getTag();
        }
        // Each entry must be non-null, because its getters are called without a check.
        PersonVo traveller = travellers.get(position);
        holder.name.setText(traveller.getChineseName());
        holder.number.setText(traveller.getJobNumber());
        holder.phone.setText(traveller.getMoblie());
        // The card number view shows the credential number, while the number view above shows the
        // job number.
        holder.cardnum.setText(traveller.getCredNo());
        return convertView;
    }

    class TravellerHolder{
        public TextView name;
        public TextView cardnum;
        public TextView number;
        public TextView phone;
    }
}
