package app.listeners;

import android.content.Context;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;
import com.rallanix.gamatkafff.R;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The item count follows items only, which starts empty.
 */
public final class ItemListAdapter extends com.rallanix.gamatkafff.autoimageslider.SliderViewAdapter {
    public final Context context;
    public final ArrayList items;

    public ItemListAdapter(Context context) {
        this.recycledViews = new LinkedList<>();
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    // One slider page: the banner image (item_slider_image); its holder rides on the view's tag.
    @Override
    public final View createView(ViewGroup parent) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider_image, parent, false);
        page.setTag(new ImageViewHolder(page));
        return page;
    }

    // The banner's label is its image URL. A tap follows its target (ActionDispatchClickListener
    // kind 2), a long press shows the image full size.
    @Override
    public final void bindView(View page, int position) {
        ImageViewHolder holder = (ImageViewHolder) page.getTag();
        app.lock.SettingsBundle bundle = (app.lock.SettingsBundle) this.items.get(position);
        Glide.with(holder.image).load(bundle.label).into(holder.image);
        holder.root.setOnClickListener(new ActionDispatchClickListener(bundle, holder, this, 2));
        holder.root.setOnLongClickListener(new ImageLongClickListener(holder, bundle));
    }
}
