package com.soldaria.phss;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.phss.util.FontUtil;
import com.soldaria.puncture.R;

public class AppDetailFragment extends android.support.v4.app.Fragment {

	Context context;
	String headertext,detailtext;
	TextView headerTV,detailTV;
	LayoutInflater inflater;
	ImageView image;
	int corozalImage;

	/**
	 * Values go in fields, not in arguments, so a fragment the system rebuilds after a restart has
	 * null text and image 0.
	 */
	public static Fragment newInstance(int image, Context context,String headertext,String detailtext) {
		AppDetailFragment f = new AppDetailFragment();
		f.corozalImage = image;
		f.context = context;
		f.headertext = headertext;
		f.detailtext = detailtext;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		View fragView = inflater.inflate(R.layout.totorial_view_pager, container,
				false);
		
		image = (ImageView) fragView.findViewById(R.id.frag_image);
		headerTV = (TextView) fragView.findViewById(R.id.headerTV);
		detailTV = (TextView) fragView.findViewById(R.id.detailTV);

		headerTV.setTypeface(FontUtil.getTypeface(getActivity(),FontUtil.FontType.CONTENT_FONT));
		detailTV.setTypeface(FontUtil.getTypeface(getActivity(),FontUtil.FontType.CONTENT_FONT));

		image.setBackgroundResource(corozalImage);
		// Html.fromHtml is given these fields as they are, so a rebuilt fragment with null text
		// reaches it with null.
		headerTV.setText(Html.fromHtml(headertext));
		detailTV.setText(Html.fromHtml(detailtext));

		return fragView;
	}
}
