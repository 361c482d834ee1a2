/*
 * Lists profile visitors. Guests get a fixed icon and text. Other users get a localized prefix
 * with their name in bold black, plus an avatar. Rows whose user id is non-null and non-zero show
 * "@id" and open ViewProviderProfileActivity on tap, with a UserModel that carries only that id.
 * The date is set only when present.
 */
package com.app.nasmaps.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nasmaps.R;
import com.app.nasmaps.repository.Models.UserModel;
import com.app.nasmaps.repository.Models.Visitor;
import com.app.nasmaps.ui.activities.ViewProviderProfile.ViewProviderProfileActivity;
import com.app.nasmaps.utils.util;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.VisitorHolder> {

    private Context context;
    private List<Visitor.Datum> visitors;

    public VisitorAdapter(Context context,List<Visitor.Datum> visitors) {
        this.context = context;
        this.visitors = visitors;

    }

    @NonNull
    @Override
    public VisitorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_visitor, parent, false);
        return new VisitorHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitorHolder holder, int position) {
        // A null entry skips all binding, so a recycled row keeps its previous content.
        final Visitor.Datum visitor=visitors.get(position);
        if (visitor!=null){
            // A null type leaves the photo and name untouched in a recycled row.
            if (visitor.getUserFrom().getType()!=null){
                // The type is compared ignoring case, so "Guest" and "GUEST" also match.
                if (visitor.getUserFrom().getType().equalsIgnoreCase("guest")){
                    holder.igvPhoto.setImageResource(R.drawable.ic_visitor);
                    holder.tvName.setText(context.getString(R.string.visited_by_guest));
                }else {
                    // Builds the localized prefix followed by the name in black. The name is
                    // HTML-encoded, so characters such as < or & display as written instead of
                    // being parsed as markup. Its runs of spaces and line breaks are made one
                    // space first, as the HTML text shows them, so the name is found below.
                    StyleSpan b = new StyleSpan(Typeface.BOLD);
                    String str = visitor.getUserFrom().getUserName().trim().replaceAll("[ \n]+", " ");
                    String st=context.getString(R.string.visited_by_normal);
                    SpannableStringBuilder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder = new SpannableStringBuilder(Html.fromHtml(st+" <font color=\"#000000\">" + TextUtils.htmlEncode(str) + "</font>", Html.FROM_HTML_MODE_LEGACY
                        ));
                    } else {
                        builder = new SpannableStringBuilder(Html.fromHtml(st+" <font color=\"#000000\">" + TextUtils.htmlEncode(str) + "</font>"));
                    }
                    // indexOf finds the first occurrence of the name in the rendered text. With a
                    // 10-character prefix and the name "Sam", the text is the prefix, a space,
                    // then "Sam", so the bold span covers 11 to 14. If the prefix itself contains
                    // the name, the span lands there instead.
                    builder.setSpan(b, builder.toString().indexOf(str), builder.toString().indexOf(str)
                            + str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    // A "normal" user gets the default avatar. Any other non-guest type maps
                    // getUserAvatar through util.getAvatar to a drawable resource.
                    if (visitor.getUserFrom().getType().equalsIgnoreCase("normal")){
                        holder.igvPhoto.setImageResource(R.drawable.avatar);
                    }else {
                        holder.igvPhoto.setImageResource(util.getAvatar(visitor.getUserFrom().getUserAvatar()));
                    }
                    holder.tvName.setText(builder);
                }
            }

            // Both a null id and 0 mean no id, and the label is then hidden.
            if (visitor.getUserFrom().getUserId() !=null && visitor.getUserFrom().getUserId() != 0) {
                holder.tvId.setVisibility(View.VISIBLE);
                holder.tvId.setText("@"+visitor.getUserFrom().getUserId());
            } else {
                holder.tvId.setVisibility(View.GONE);
            }

            if (visitor.getViewDate()!=null){
                // When the date is null, a recycled row keeps the date of the row it last showed.
                holder.tvDate.setText(visitor.getViewDate());
            }

            holder.itemView.setOnClickListener(v->{
                // The same id check as the label, so rows with a hidden id do nothing when tapped.
                if (visitor.getUserFrom().getUserId() !=null && visitor.getUserFrom().getUserId() != 0) {
                    UserModel userModel=new UserModel();
                    userModel.setId(visitor.getUserFrom().getUserId());
                    // The intent is built from the row view's context but started from the
                    // adapter's context.
                    context.startActivity(ViewProviderProfileActivity.getIntent(holder.itemView.getContext(),userModel));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public class VisitorHolder extends RecyclerView.ViewHolder{

        /**
         * Each holder finds its four views once, at creation.
         */
        private ImageView igvPhoto;
        private TextView tvName,tvId,tvDate;
        public VisitorHolder(@NonNull View itemView) {
            super(itemView);
            igvPhoto=itemView.findViewById(R.id.igv_photo);
            tvName=itemView.findViewById(R.id.tv_name);
            tvId=itemView.findViewById(R.id.tv_id);
            tvDate=itemView.findViewById(R.id.tv_date);

        }
    }
}
