package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrelio.valrelio.R;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import java.util.List;
import java.util.regex.Pattern;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductLinkHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.productCell)
    RelativeLayout productCell;
    @BindView(R.id.link1)
    TextView link1;
    @BindView(R.id.link2)
    TextView link2;
    @BindView(R.id.link3)
    TextView link3;
    @BindView(R.id.link1Image)
    ImageView link1Image;
    @BindView(R.id.link2Image)
    ImageView link2Image;
    @BindView(R.id.link3Image)
    ImageView link3Image;
    @BindView(R.id.linkHolder)
    LinearLayout linkHolder;
    Context mContext;
    @BindView(R.id.link1Btn)
    RelativeLayout link1Btn;
    @BindView(R.id.link2Btn)
    RelativeLayout link2Btn;
    @BindView(R.id.link3Btn)
    RelativeLayout link3Btn;

    /**
     * Each starts empty, so clicking a slot that bind never filled makes its handler's getString
     * throw JSONException, which is caught and logged.
     */
    JSONObject linkData1 = new JSONObject();
    JSONObject linkData2 = new JSONObject();
    JSONObject linkData3 = new JSONObject();


    public ProductLinkHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        new Calligrapher(this.mContext).setFont(itemView, UserManager.sharedManager().fontPath);
    }


    /**
     * Colors are applied first, then the links. Entry i uses keys suffixed with i+1; for example,
     * the second entry needs externalLinkTitle_2, externalLinkPickerIcon_2 and, when clicked,
     * externalLinkURL_2. Entries past the third are looped over but ignored.
     */
    public void bind(JSONObject info, JSONObject settings) throws JSONException {

        productCell.setBackgroundColor(Color.parseColor(settings.getString("externalLinkCellBackground")));
        link1.setTextColor(Color.parseColor(settings.getString("externalLinkTextColor")));
        link2.setTextColor(Color.parseColor(settings.getString("externalLinkTextColor")));
        link3.setTextColor(Color.parseColor(settings.getString("externalLinkTextColor")));
        link1Image.setColorFilter(Color.parseColor(settings.getString("externalLinkIconColor")));
        link2Image.setColorFilter(Color.parseColor(settings.getString("externalLinkIconColor")));
        link3Image.setColorFilter(Color.parseColor(settings.getString("externalLinkIconColor")));



        JSONArray array = settings.getJSONArray("externalLinks");
        Log.d("LINKS", "inks count"+array.length());
        // With no links, the row's layout params get height zero so the cell takes no vertical
        // space.
        if(array.length() == 0){
            ViewGroup.LayoutParams params =  productCell.getLayoutParams();
            params.height = 0;
        }else{

            // The weight sum follows the entry count, for example 2 for two links, so the layout
            // divides its width among that many buttons.
            linkHolder.setWeightSum(array.length());

            for (int i = 0; i < array.length(); i++) {
                JSONObject linkObject = array.getJSONObject(i);
                // Visibility builds up across the loop. The first entry hides buttons two and
                // three, and each later entry shows the buttons up to its own. Two entries end
                // with buttons one and two visible and three gone; with a single entry, button one
                // keeps its layout's visibility.
                if (i == 0) {
                    link2Btn.setVisibility(View.GONE);
                    link3Btn.setVisibility(View.GONE);
                    String linkTitle = linkObject.getString("externalLinkTitle_1");
                    // A blank title becomes "Empty link" so the button never shows empty text.
                    if(linkTitle.equalsIgnoreCase("")){linkTitle = "Empty link";}
                    link1.setText(linkTitle);
                    linkData1 = linkObject;
                    // The icon URL is the image base, then the entry's picker icon name, then
                    // ".png".
                    String finalUrl = NetworkManager.sharedManager().IMAGES + linkObject.getString("externalLinkPickerIcon_1") + ".png";
                    Glide.with(this.mContext)
                            .load(finalUrl)
                            .asBitmap()
                            .fitCenter()
                            .into(new BitmapImageViewTarget(link1Image){
                                @Override
                                protected void setResource(Bitmap resource) {
                                    link1Image.setImageBitmap(resource);
                                }
                            });



                } else if (i == 1) {
                    linkData2 = linkObject;
                    String linkTitle = linkObject.getString("externalLinkTitle_2");
                    if(linkTitle.equalsIgnoreCase("")){linkTitle = "Empty link";}
                    link2.setText(linkTitle);
                    String finalUrl = NetworkManager.sharedManager().IMAGES + linkObject.getString("externalLinkPickerIcon_2") + ".png";
                    Glide.with(this.mContext)
                            .load(finalUrl)
                            .asBitmap()
                            .fitCenter()
                            .into(new BitmapImageViewTarget(link2Image){
                                @Override
                                protected void setResource(Bitmap resource) {
                                    link2Image.setImageBitmap(resource);
                                }
                            });
                    link1Btn.setVisibility(View.VISIBLE);
                    link2Btn.setVisibility(View.VISIBLE);
                    link3Btn.setVisibility(View.GONE);

                } else if (i==2){
                    linkData3 = linkObject;
                    String linkTitle = linkObject.getString("externalLinkTitle_3");
                    if(linkTitle.equalsIgnoreCase("")){linkTitle = "Empty link";}
                    link3.setText(linkTitle);
                    String finalUrl = NetworkManager.sharedManager().IMAGES + linkObject.getString("externalLinkPickerIcon_3") + ".png";
                    Glide.with(this.mContext)
                            .load(finalUrl)
                            .asBitmap()
                            .fitCenter()
                            .into(new BitmapImageViewTarget(link3Image){
                                @Override
                                protected void setResource(Bitmap resource) {
                                    link3Image.setImageBitmap(resource);
                                }
                            });

                    link1Btn.setVisibility(View.VISIBLE);
                    link2Btn.setVisibility(View.VISIBLE);
                    link3Btn.setVisibility(View.VISIBLE);

                }
            }
        }

    }


    private void openLink(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the scheme is lowercased; paths and queries can be case-sensitive.
        intent.setData(Uri.parse(url).normalizeScheme());
        // Pattern.quote makes the dot in ".com" literal rather than a wildcard.
        Boolean hasWWW = Pattern.compile(Pattern.quote("www"), Pattern.CASE_INSENSITIVE).matcher(url).find();
        Boolean hasHTTP = Pattern.compile(Pattern.quote("http"), Pattern.CASE_INSENSITIVE).matcher(url).find();
        Boolean hasDotCom = Pattern.compile(Pattern.quote(".com"), Pattern.CASE_INSENSITIVE).matcher(url).find();
        if(hasWWW && !hasHTTP){
            intent.setData(Uri.parse("http://"+url));
        }else if(!hasWWW && !hasHTTP && hasDotCom){
            intent.setData(Uri.parse("http://www."+url));
        }

        // The intent is launched only when at least one activity resolves it; otherwise the user
        // sees an error dialog instead of the launch failing.
        List<ResolveInfo> activities = this.mContext.getPackageManager().queryIntentActivities(intent, 0);
        boolean isIntentSafe = activities.size() > 0;
        if(isIntentSafe){
            this.mContext.startActivity(intent);
        }else{
            Utils.showSweetAlertError("Oops!", "This link is in invalid format", this.mContext);
        }

    }


    /**
     * Each handler reads the URL key numbered like its button from the entry bind stored for that
     * slot.
     */
    @OnClick(R.id.link1Btn)
    public void link1Clicked(){

        try {
            openLink(linkData1.getString("externalLinkURL_1"));
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    @OnClick(R.id.link2Btn)
    public void link2Clicked(){
        try {
            openLink(linkData2.getString("externalLinkURL_2"));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.link3Btn)
    public void link3Clicked(){
        try {
            openLink(linkData3.getString("externalLinkURL_3"));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


}
