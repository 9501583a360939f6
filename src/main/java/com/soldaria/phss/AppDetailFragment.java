/*
 * Renders one tutorial page. newInstance packs an image resource id and two HTML strings into the
 * argument bundle. onCreateView reads them back, inflates the page layout, applies the content
 * typeface and shows the strings as styled HTML.
 */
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
	int imageRes;

	/**
	 * Image and texts go in the arguments, which a fragment the system rebuilds after a restart
	 * gets back.
	 */
	public static Fragment newInstance(int image, Context context,String headertext,String detailtext) {
		AppDetailFragment f = new AppDetailFragment();
		Bundle args = new Bundle();
		args.putInt("image", image);
		args.putString("headertext", headertext);
		args.putString("detailtext", detailtext);
		f.setArguments(args);
		// The context goes into a plain field, not the arguments, so it is not restored with them;
		// onCreateView uses getActivity instead.
		f.context = context;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Relies on arguments set by newInstance; a fragment built another way has no bundle here.
		imageRes = getArguments().getInt("image");
		headertext = getArguments().getString("headertext");
		detailtext = getArguments().getString("detailtext");
		
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View fragView = inflater.inflate(R.layout.totorial_view_pager, container,
				false);
		
		image = (ImageView) fragView.findViewById(R.id.frag_image);
		headerTV = (TextView) fragView.findViewById(R.id.headerTV);
		detailTV = (TextView) fragView.findViewById(R.id.detailTV);

		headerTV.setTypeface(FontUtil.getTypeface(getActivity(),FontUtil.FontType.CONTENT_FONT));
		detailTV.setTypeface(FontUtil.getTypeface(getActivity(),FontUtil.FontType.CONTENT_FONT));

		// The image is set as the view's background, so it is stretched to the view's bounds.
		image.setBackgroundResource(imageRes);
		headerTV.setText(Html.fromHtml(headertext));
		detailTV.setText(Html.fromHtml(detailtext));

		return fragView;
	}
}
