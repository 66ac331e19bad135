package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galrenex.business.personal.center.R;

import java.util.List;

/**
 * Grid of avatar images (URLs); the selected one is framed and tagged.
 */
public class BottomDialogAdapter extends BaseAdapter {

    private final Context context;
    private final List items;
    private int selected = -1;

    public BottomDialogAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Position of the selected item, -1 for none.
     */
    public void setSelected(int position) {
        selected = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.quec_personal_center_head_item, parent, false);
        ImageView header = view.findViewById(R.id.ivHeader);
        ImageView tag = view.findViewById(R.id.ivChangeHeadTag);
        boolean isSelected = position == selected;
        header.setBackgroundResource(isSelected ? R.drawable.quec_personal_center_head_bg_select
                : R.drawable.quec_personal_center_head_bg);
        tag.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(String.valueOf(items.get(position)))
                .placeholder(R.mipmap.quec_personal_center_default_head)
                .error(R.mipmap.quec_personal_center_default_head)
                .into(header);
        return view;
    }
}
