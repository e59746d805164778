/*
 * Connects the ten logo slot fields of an AdvLogoFragment to the views of an inflated layout and
 * later releases them. The constructor looks each view up by id and assigns it straight into the
 * fragment's fields, so it must run before initView touches them. unbind nulls those fields and
 * its own target reference; it works once, and a second call throws IllegalStateException.
 */
package com.brinodex.www.new_version.fragment.adv_logo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.brinodex.www.R;

public class AdvLogoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null once unbind has run, which is how a repeated unbind is detected.
   */
  private AdvLogoFragment target;

  public AdvLogoFragment_ViewBinding(AdvLogoFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail, with the quoted field name in the
    // message.
    target.qivLogo1 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_1, "field 'qivLogo1'", QMUIRadiusImageView.class);
    target.qivLogo2 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_2, "field 'qivLogo2'", QMUIRadiusImageView.class);
    target.qivLogo3 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_3, "field 'qivLogo3'", QMUIRadiusImageView.class);
    target.qivLogo4 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_4, "field 'qivLogo4'", QMUIRadiusImageView.class);
    target.qivLogo5 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_5, "field 'qivLogo5'", QMUIRadiusImageView.class);
    target.qivLogo6 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_6, "field 'qivLogo6'", QMUIRadiusImageView.class);
    target.qivLogo7 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_7, "field 'qivLogo7'", QMUIRadiusImageView.class);
    target.qivLogo8 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_8, "field 'qivLogo8'", QMUIRadiusImageView.class);
    target.qivLogo9 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_9, "field 'qivLogo9'", QMUIRadiusImageView.class);
    target.qivLogo10 = Utils.findRequiredViewAsType(source, R.id.qiv_logo_10, "field 'qivLogo10'", QMUIRadiusImageView.class);
  }

  @Override
  public void unbind() {
    AdvLogoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qivLogo1 = null;
    target.qivLogo2 = null;
    target.qivLogo3 = null;
    target.qivLogo4 = null;
    target.qivLogo5 = null;
    target.qivLogo6 = null;
    target.qivLogo7 = null;
    target.qivLogo8 = null;
    target.qivLogo9 = null;
    target.qivLogo10 = null;
  }
}
