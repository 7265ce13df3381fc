/*
 * Shows a title-less dialog on a transparent window whose grid lists the fixed COLORS as swatches.
 * Tapping a swatch closes the dialog and hands that ARGB value to the listener's onOkClicked.
 * Cancel closes it and calls onCancelClicked. Both paths dismiss before calling the listener, so
 * the caller acts on the choice with the dialog already gone.
 */
package galranix.navitech;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Dialog with a grid of colours for the bar; a tap reports that colour through OnButtonClicked.
 */
public class ColorChangeDia extends Dialog implements View.OnClickListener {

    /**
     * Opaque ARGB values with a top byte of 0xFF. A grid position is used directly as an index
     * here, so reordering the array changes which colour a position reports.
     */
    private static final int[] COLORS = {0xFF1D71E1, 0xFF000000, 0xFF424242, 0xFFFFFFFF, 0xFFE53935,
            0xFFD81B60, 0xFF8E24AA, 0xFF3949AB, 0xFF00ACC1, 0xFF00897B, 0xFF43A047, 0xFFC0CA33,
            0xFFFDD835, 0xFFFB8C00, 0xFF6D4C41};

    /**
     * Set once at construction and called on every tap or cancel without a null check, so it must
     * be non-null.
     */
    public OnButtonClicked navonButtonClicked;

    public ColorChangeDia(@NonNull Context context, OnButtonClicked buttonListener) {
        super(context);
        this.navonButtonClicked = buttonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the platform rejects it.
        // The transparent window background lets the layout's own shape show through.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.change_dialogicon);
        ((TextView) findViewById(R.id.tv_title_diag)).setText(R.string.change_color);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_cnhg);
        // A tap on a colour is the choice, so only Cancel stays.
        findViewById(R.id.tv_ok).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        GridView gridView = findViewById(R.id.gd_view);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public Integer getItem(int i) {
                return COLORS[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    // A recycled view is reused as it is and only its swatch drawable is replaced,
                    // so itm_icon is inflated just for views the grid has not made yet.
                    view = getLayoutInflater().inflate(R.layout.itm_icon, viewGroup, false);
                }
                ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(new ColorDrawable(COLORS[i]));
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dismiss runs first, so the listener sees a closed dialog. Position is the
                // adapter index, so the fifth swatch reports COLORS[4].
                dismiss();
                navonButtonClicked.onOkClicked(COLORS[position]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_cancel is the only view registered with this listener, so any click that arrives here
        // is a cancel.
        dismiss();
        navonButtonClicked.onCancelClicked();
    }

    /**
     * Receives the chosen colour, or a cancel.
     */
    public interface OnButtonClicked {
        void onOkClicked(int color);
        void onCancelClicked();
    }
}
