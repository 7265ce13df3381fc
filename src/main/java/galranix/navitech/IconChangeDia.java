/*
 * A title-less dialog shows fifteen icons for one navigation button in a grid and reports the
 * chosen drawable through OnButtonClicked. onCreate reads the "ser" string from the "pref"
 * preferences to choose the set: "home" loads the home icons, "back" the back icons, and any other
 * value the initRight icons. The chosen set goes into the icons list that the grid adapter
 * renders. Tapping a cell marks only that entry selected, dismisses the dialog and calls
 * onOkClicked with the icon's resource id and the slot index given through setPosition. The Ok and
 * Cancel labels also dismiss, then call onOkClicked or onCancelClicked.
 */
package galranix.navitech;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;

public class IconChangeDia extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Slot index handed back unchanged in onOkClicked; it is 0 unless setPosition was called.
     */
    private int position;
    /**
     * Drawable resource id of the last tapped icon; it is 0 on an instance where no grid cell has
     * been tapped.
     */
    private int selectedIcon;
    private GridView gridView;
    /**
     * Passed to the adapter; selection flags are changed in place on these entries, then
     * notifyDataSetChanged redraws the grid.
     */
    private ArrayList<IconDataNav> icons;
    private IconADapternav iconAdapter;
    private TextView tv_ok, tv_cancel;
    private ImageView iv_icon;
    private InterstitialAd interstitialAd;
    /**
     * Set by the constructor and invoked after the dialog is dismissed on every Ok, Cancel or grid
     * tap.
     */
    public OnButtonClicked navonButtonClicked;


    /**
     * Keeps the context for preference reads and string lookups; the views do not exist until
     * onCreate runs.
     */
    public IconChangeDia(@NonNull Context context,OnButtonClicked buttonListener) {

        super(context);
        this.context = context;
        this.navonButtonClicked=buttonListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It has to be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the layout's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.change_dialogicon);
        TextView title  = findViewById(R.id.tv_title_diag);
        title.setText(context.getString(R.string.change_icon));
        gridView= findViewById(R.id.gd_view);
        iv_icon= findViewById(R.id.iv_icon);
        iv_icon.setImageResource(R.drawable.ic_cnhg);
        tv_ok= findViewById(R.id.tv_ok);
        tv_cancel= findViewById(R.id.tv_cancel);
        icons= new ArrayList<>();
        // getpreferences returns "0" when "ser" was never stored, which matches neither "home" nor
        // "back", so a fresh install gets the initRight set.
        if (getpreferences("ser").equalsIgnoreCase("home")){
            initHome();
        }else if(getpreferences("ser").equalsIgnoreCase("back")){
            initBack();
        }else {
            initRight();
        }
        // The list is filled before the adapter is built, so the first layout already has all
        // fifteen entries.
        iconAdapter= new IconADapternav(icons, LayoutInflater.from(getContext()));
        gridView.setAdapter(iconAdapter);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped cell's resource id becomes the value reported to the listener.
                selectedIcon=iconAdapter.getItem(position).getIconRes();
                // Single-selection rule: after this loop only the tapped entry has status true,
                // e.g. tapping cell 3 clears cells 0 to 2 and 4 to 14.
                for (int i=0;i<icons.size();i++){
                    if (i==position){
                        icons.get(i).setStatus(true);
                    }else {
                        icons.get(i).setStatus(false);
                    }
                }
                iconAdapter.notifyDataSetChanged();


                Toast.makeText(context, "Selected", Toast.LENGTH_SHORT).show();
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closed.
                dismiss();
                // The qualified name is needed because plain position here is the tapped grid
                // index parameter, not the slot field.
                navonButtonClicked.onOkClicked(selectedIcon,IconChangeDia.this.position);

            }
        });
    }




    @Override
    public void onClick(View v) {

        // Both labels dismiss first and then report; any other view routed to this listener only
        // dismisses.
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                navonButtonClicked.onCancelClicked();
                break;
            case R.id.tv_ok:
                dismiss();
                // Sends the current selectedIcon, which is 0 if no grid cell was tapped on this
                // instance.
                navonButtonClicked.onOkClicked(selectedIcon,position);
                break;
            default:
                dismiss();
                break;
        }
    }


    /**
     * onOkClicked receives a drawable resource id and the caller's slot index; onCancelClicked
     * carries nothing.
     */
    public interface OnButtonClicked{
        void onOkClicked(int icon,int position);
        void onCancelClicked();
    }

    /**
     * A missing key yields "0" rather than null, so callers can call string methods on the result
     * directly.
     */
    private String getpreferences(String getkey) {
        SharedPreferences pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getString(getkey, "0");
    }

    /**
     * commit() writes synchronously to the same "pref" file that getpreferences reads.
     */
    private void SavePreferences(String sevkey, String savevalue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(sevkey, savevalue);
        editor.commit();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Must be called before the user picks an icon for the callback to carry the intended slot.
     */
    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Replaces the list with the fifteen back-button icons, all unselected; clear() keeps repeated
     * calls from doubling the list.
     */
    public void initBack(){
        icons.clear();
        icons.add(new IconDataNav(R.drawable.ic_back_news1, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news2, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news3, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news4, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news5, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news6, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news7, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news8, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news9, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news10, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news11, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news12, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news13, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news14, false));
        icons.add(new IconDataNav(R.drawable.ic_back_news15, false));
    }


    /**
     * Same pattern as initBack, with the fifteen home icons.
     */
    public void initHome(){

        icons.clear();

        icons.add(new IconDataNav(R.drawable.ic_home_news1,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news2,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news3,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news4,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news5,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news6,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news7,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news8,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news9,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news10,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news11,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news12,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news13,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news14,false));
        icons.add(new IconDataNav(R.drawable.ic_home_news15,false));
    }



    /**
     * Same pattern, with the fifteen recent icons; onCreate also falls back to this set for any
     * "ser" value other than home or back.
     */
    public void initRight(){

        icons.clear();

        icons.add(new IconDataNav(R.drawable.ic_recent_news1,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news2,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news3,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news4,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news5,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news6,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news7,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news8,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news9,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news10,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news11,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news12,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news13,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news14,false));
        icons.add(new IconDataNav(R.drawable.ic_recent_news15,false));
    }
}
