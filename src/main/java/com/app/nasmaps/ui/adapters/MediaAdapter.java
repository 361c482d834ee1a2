/*
 * Shows a list of photos as circular thumbnails and opens a full-screen dialog with a larger image
 * when a row is tapped. onCreateViewHolder inflates the row, and MediaHolder caches its image
 * view. onBindViewHolder loads the photo URL with "/200" appended through Picasso and sets the
 * click handler. showDialog loads the same URL with "/500" appended.
 */
package com.app.nasmaps.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.GetPhoto;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {

    /**
     * Kept as the caller's list object, not copied, so getItemCount and binding always read its
     * current contents.
     */
    private List<GetPhoto.PhotoData>photos;
    private Context context;

    public MediaAdapter(Context context,List<GetPhoto.PhotoData>photos) {
        this.context=context;
        this.photos=photos;
    }

    @NonNull
    @Override
    public MediaAdapter.MediaHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's layout_ attributes are not resolved
        // against the RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.media_list,null,false);
        return new MediaHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaAdapter.MediaHolder holder, int position) {
        Log.v("ttt",photos.get(position).getUrl()+"/200");
        // Picasso loads asynchronously. Each successful load shows a "Done" toast, and the empty
        // onError leaves the view as it was.
        Picasso.get().load(photos.get(position).getUrl()+"/200").into(holder.mediaImageView, new Callback() {
            @Override
            public void onSuccess() {
                Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
                Log.v("ttt","done");
            }
            @Override
            public void onError(Exception e) {
            }
        });
        Log.d("TAG", "onBindViewHolder: " + photos.get(position).getUrl());

        // The lambda captures the position passed to this bind, so a tap opens the URL of the
        // photo bound at that position.
        holder.itemView.setOnClickListener(view-> showDialog(photos.get(position).getUrl()));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Looks up the circular image view once per holder, so rebinding does not search the view tree
     * again.
     */
    public class MediaHolder extends RecyclerView.ViewHolder {

        private CircleImageView mediaImageView;
        public MediaHolder(@NonNull View itemView) {
            super(itemView);
            mediaImageView=itemView.findViewById(R.id.img_media);
        }
    }

    /**
     * A new dialog is built on each tap. setContentView must run before findViewById, or img_photo
     * is not found and Picasso gets no target.
     */
    private void showDialog(String url) {

        Dialog dialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(R.layout.show_photo_dialog);
        ImageView imageView = dialog.findViewById(R.id.img_photo);
        Picasso.get().load(url+"/500").into(imageView);
        dialog.show();

    }

}
