/*
 * Binds the title view and the JS web view by their layout ids into the activity's fields, and
 * unbind clears both references again.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.jsbridge.JSWebView;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * PTWebActivity的ViewBinder
 */
public class PTWebActivity$$ViewBinder<T extends PTWebActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description when the id is absent, so a
		// layout without these views stops binding here.
		target.altelioTitleView = (AltelioTitleView) finder.castView((View) finder.findRequiredView(source, R.id.pt_web_activity_title, "field 'altelioTitleView'"), R.id.pt_web_activity_title, "field 'altelioTitleView'");
		target.jsWebView = (JSWebView) finder.castView((View) finder.findRequiredView(source, R.id.pt_web_activity_jswebview, "field 'jsWebView'"),
				R.id.pt_web_activity_jswebview, "field 'jsWebView'");

	}

	@Override
	public void unbind(T target) {
		target.altelioTitleView = null;
		target.jsWebView = null;
	}

}
