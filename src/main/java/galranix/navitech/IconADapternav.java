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
    private ArrayList<IconDataNav> navbarnavls;
    ImageView navbarnaviv_icon;
    TextView navbarnavtv_bg;
    private LayoutInflater navinflater;

    public IconADapternav(ArrayList<IconDataNav> earthqlist, LayoutInflater navinflater) {
        this.navbarnavls = earthqlist;
        this.navinflater = navinflater;
    }

    @Override
    public int getCount() {
        return navbarnavls.size();
    }

    @Override
    public IconDataNav getItem(int i) {
        return navbarnavls.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so layout params from the row's root are not applied.
            view = navinflater.inflate(R.layout.itm_icon, null);

        }

        // Looked up on every call, including for recycled rows; the shared fields always hold the
        // last row bound.
        navbarnaviv_icon = view.findViewById(R.id.iv_icon);
        navbarnavtv_bg = view.findViewById(R.id.tv_bg);

        IconDataNav navicondataModel = getItem(i);

        // getAnInt is passed to Glide as a resource id.
        Glide.with(view.getContext())
                .load(navicondataModel.getAnInt())
                .into(navbarnaviv_icon);

        if(navicondataModel.isStatus()) {
            navbarnavtv_bg.setVisibility(View.VISIBLE);
        } else {
            navbarnavtv_bg.setVisibility(View.GONE);
        }

        return view;
    }
}
