/*
 * Shows a list of PinpaiResult entries, given at construction, as rows of area id, name and type,
 * adding the landmark type for area type 3. Rows reuse inflated views through a tag-held holder,
 * and every field is cleared before it is filled, so recycled rows carry no text over from earlier
 * entries. The city area name and type views are looked up but never filled here.
 */
package com.drabevo.frcltravel.app.adpaters.shangquan;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.entity.shangquan.PinpaiResult;

import java.util.List;

public class SqAdapter extends BaseAdapter {

    private List<PinpaiResult> datas;


    private Context mContext;

    public SqAdapter(List<PinpaiResult> data, Context context) {
        mContext = context;
        datas = data;

    }


    public int getCount() {
        // A null list counts as empty.
        return datas != null ? datas.size() : 0;
    }


    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }


    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoder mViewHoder = null;

        // A recycled row brings its holder back from the tag, so the findViewById lookups run only
        // once per inflated view.
        if (convertView != null) {
            mViewHoder = (ViewHoder) convertView.getTag();
        } else {
            mViewHoder = new ViewHoder();

            if (mContext == null) {
                Log.d("asdad", "====================================");
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.shangquan_list_item, null);

                // 商圈列表元素
                mViewHoder.cityAreaName = (TextView)convertView.findViewById(R.id.cityAreaName);
                mViewHoder.cityAreaType = (TextView)convertView.findViewById(R.id.cityAreaType);

                mViewHoder.areaId = (TextView) convertView.findViewById(R.id.areaId);
                mViewHoder.areaName = (TextView) convertView.findViewById(R.id.areaName);
                mViewHoder.areaType = (TextView) convertView.findViewById(R.id.areaType);
                mViewHoder.landmarkType = (TextView) convertView.findViewById(R.id.landmarkType);
                convertView.setTag(mViewHoder);
            }

        }

        // Area types 1 and 2 fill id, name and type. Type 3 also fills the landmark type. Any
        // other type leaves this row blank.
        mViewHoder.areaId.setText("");
        // Clearing first matters because a recycled view otherwise keeps the text of the row it
        // last showed.
        mViewHoder.areaName.setText("");
        mViewHoder.areaType.setText("");
        mViewHoder.landmarkType.setText("");
        // Calling equals on the constant means a null area type simply matches no branch instead
        // of throwing.
        if ("1".equals(datas.get(position).getAreaType())){
            mViewHoder.areaId.setText(datas.get(position).getAreaId());
            mViewHoder.areaName.setText(datas.get(position).getAreaName());
            mViewHoder.areaType.setText(datas.get(position).getAreaType());

        }
        if ("2".equals(datas.get(position).getAreaType())){
            mViewHoder.areaId.setText(datas.get(position).getAreaId());
            mViewHoder.areaName.setText(datas.get(position).getAreaName());
            mViewHoder.areaType.setText(datas.get(position).getAreaType());

        }
        // Only type 3 fills the landmark field; for types 1 and 2 it stays cleared.
        if ("3".equals(datas.get(position).getAreaType())){
            mViewHoder.areaId.setText(datas.get(position).getAreaId());
            mViewHoder.areaName.setText(datas.get(position).getAreaName());
            mViewHoder.areaType.setText(datas.get(position).getAreaType());
            mViewHoder.landmarkType.setText(datas.get(position).getLandmarkType());
        }
        return convertView;
    }

    class ViewHoder {
        TextView areaId;
        TextView areaName;
        TextView areaType;
        TextView landmarkType;
        TextView cityAreaName;
        TextView cityAreaType;
    }
}
