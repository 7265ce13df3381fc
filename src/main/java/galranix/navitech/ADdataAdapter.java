/*
 * Binds a list of AppDataNav entries into RecyclerView rows, each showing a name and an icon. It
 * also supplies a touch listener that turns taps and long presses on rows into ClickListener
 * callbacks carrying the row view and its adapter position. The adapter reads the list it was
 * given on every bind and count call, so changes to that list appear once the RecyclerView is told
 * to refresh. The touch listener is independent of the adapter and must be added to a RecyclerView
 * on its own.
 */
package galranix.navitech;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ADdataAdapter extends RecyclerView.Adapter<ADdataAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AppDataNav> dataAdapterBeans;

    public ADdataAdapter(Context context, ArrayList<AppDataNav> dataAdapterBeans) {
        this.dataAdapterBeans = dataAdapterBeans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.aditem, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.appName.setText(dataAdapterBeans.get(position).getAppName());
        // TextView only scrolls marquee text while it is selected or focused, so this starts the
        // scroll for long names if the row layout uses marquee ellipsizing.
        holder.appName.setSelected(true);

        // Icons are decoded at a fixed 200 by 200 pixels, with no disk cache and no animation, so
        // a recycled row swaps to its new icon at once.
        Glide.with(context)
                .load(dataAdapterBeans.get(position).getAppIcon())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .dontAnimate()
                .into(holder.appIcon);


    }

    @Override
    public int getItemCount() {
        return dataAdapterBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView appName;

        private ImageView appIcon;


        public ViewHolder(View itemView) {
            super(itemView);

            appName = itemView.findViewById(R.id.appName1);
            appIcon = itemView.findViewById(R.id.appIcon1);

        }
    }






    public static interface ClickListener {
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }



    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector decides what counts as a tap: onSingleTapUp returning true makes
            // onTouchEvent report true on the finger-up of a single tap, and onInterceptTouchEvent
            // checks for that.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are reported by the detector itself, using the row under the
                    // press point; a press outside any row is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Events reach the detector only when a row is under the finger and a listener exists,
            // since the && stops early; the click fires on the event where the detector recognises
            // a tap.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so scrolling and the rows' own touch
            // handling carry on, and this listener's onTouchEvent is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

    }




}
