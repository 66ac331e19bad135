/*
 * Adapter for a list view that renders SceneItem rows. Each row shows an icon loaded from the
 * item's URL, the scene name, and a check image chosen from the item's selected flag. Selection
 * state lives in the items rather than in the adapter, so each bind reads it again from the item.
 * Callers change it through setSelected on the objects from getItems. Rows reuse recycled views
 * through a ViewHolder stored as the view's tag. Every bind also picks a light or dark background
 * from the app-wide dark mode setting.
 */
package app.scene;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ImageLoader;
import com.galrenex.business.automate.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

import java.util.List;

public class SceneAdapter2 extends BaseAdapter {
    private List<SceneItem> items;
    private int selectedPosition = 0;
    /**
     * Caches a row's three child views so findViewById runs only when the row is first inflated,
     * not on every bind.
     */
    class ViewHolder {
        ImageView checkView;
        ImageView iconView;
        TextView nameView;
    }
    private Context context;

    public SceneAdapter2(Context context, List<SceneItem> items) {
        this.context = context;
        this.items = items;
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
        // The id is just the position, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SceneItem item = items.get(position);
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.quec_auto_select_scene_item, null);
            holder = new ViewHolder();
            holder.checkView = convertView.findViewById(R.id.ivSelect);
            holder.iconView = convertView.findViewById(R.id.ivIcon);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        String iconUrl = item.getIconUrl();
        // The icon and the name are set on every bind, including on recycled rows, so a row never
        // keeps the previous item's content.
        ImageLoader.loadImage(context, holder.iconView, iconUrl);
        holder.nameView.setText(item.getName());

        //选择某一个
        if(item.isSelected()){
            holder.checkView.setImageResource(R.mipmap.quec_auto_selected_time);
        }else{
            holder.checkView.setImageResource(R.mipmap.quec_auto_select_time);
        }

        // The background is set on every bind rather than only on inflation, so a recycled row
        // takes the current mode; the layoutParent lookup is not cached in the holder.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            View layoutParent = convertView.findViewById(R.id.layoutParent);
            Drawable drawable = context.getResources().getDrawable(R.drawable.quec_auto_shape_select_scene_dark);
            layoutParent.setBackground(drawable);
        } else {
            View layoutParent = convertView.findViewById(R.id.layoutParent);
            Drawable drawable = context.getResources().getDrawable(R.drawable.quec_auto_shape_select_scene);
            layoutParent.setBackground(drawable);
        }
        return convertView;
    }
    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear in the
     * adapter.
     */
    public List<SceneItem> getItems() {
        return items;
    }
}
