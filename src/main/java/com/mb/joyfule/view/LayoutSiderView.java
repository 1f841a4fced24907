/*
 * Builds one slide for a slider banner that shows an id as text, with a phone icon that opens the
 * dialer and a mail icon that opens a mail app. The id, tel and email fields come from the
 * four-argument constructor or from setData. The id is read once when getView builds the slide,
 * but tel and email are read only when an icon is tapped.
 */
package com.mb.joyfule.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.common.ui.marquee.library.SliderTypes.BaseSliderView;
import com.mb.joyfule.R;

public class LayoutSiderView extends BaseSliderView {

    private String id;
    private String tel;
    private String email;

    /**
     * With this constructor all three fields stay null until setData runs.
     */
    public LayoutSiderView(Context context) {
        super(context);
    }

    public LayoutSiderView(Context context, String id, String tel, String email) {
        super(context);
        this.id = id;
        this.tel = tel;
        this.email = email;
    }

    private TextView tv_banner_custom_id;
    private ImageView tv_banner_custom_tel;
    private ImageView tv_banner_custom_email;

    @Override
    public View getView() {
        // Passing a null parent means the root layout parameters from the XML are not applied to
        // the returned view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.include_banner_user, null);
        tv_banner_custom_id = (TextView) v.findViewById(R.id.tv_banner_custom_id);
        tv_banner_custom_tel = (ImageView) v.findViewById(R.id.tv_banner_custom_tel);
        tv_banner_custom_email = (ImageView) v.findViewById(R.id.tv_banner_custom_email);
        tv_banner_custom_id.setText(id);
        tv_banner_custom_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call. Because tel is read at click time, a later setData changes
                // the number dialed.
                Uri uri = Uri.parse("tel:" + tel);
                Intent phonIntent = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(phonIntent);
            }
        });
        tv_banner_custom_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: address opens a mail app addressed to email.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                getContext().startActivity(mailIntent);
            }
        });
        bindClickEvent(v);
        return v;
    }

    /**
     * Only stores the values; an already built slide keeps its old id text until getView runs
     * again.
     */
    public void setData(String id, String tel, String email) {
        this.id = id;
        this.tel = tel;
        this.email = email;
    }
}
