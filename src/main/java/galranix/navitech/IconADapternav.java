/*
 * Binds a list of IconDataNav to itm_icon rows. Glide loads each icon, and tv_bg shows only for
 * items whose status is true.
 */
package galranix.navitech;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class IconADapternav extends BaseAdapter {
    private ArrayList<IconDataNav> icons;
    ImageView iv_icon;
    TextView tv_bg;
    private LayoutInflater inflater;

    public IconADapternav(ArrayList<IconDataNav> icons, LayoutInflater inflater) {
        this.icons = icons;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public IconDataNav getItem(int i) {
        return icons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered. A recycled view keeps its old
        // icon and tv_bg state until rebound, which is why both branches below set the visibility.
        if (view == null) {
            view = inflater.inflate(R.layout.itm_icon, null);

        }

        // These fields are overwritten on every call, so they only refer to the views of the row
        // bound last.
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_bg = view.findViewById(R.id.tv_bg);

        IconDataNav iconData = getItem(i);

        // getIconRes is passed to Glide as a resource id.
        Glide.with(view.getContext())
                .load(iconData.getIconRes())
                .into(iv_icon);

        if(iconData.isStatus()) {
            tv_bg.setVisibility(View.VISIBLE);
        } else {
            tv_bg.setVisibility(View.GONE);
        }

        return view;
    }
}
