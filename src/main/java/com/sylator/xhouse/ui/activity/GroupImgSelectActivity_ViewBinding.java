/*
 * Connects the views of GroupImgSelectActivity to its fields and routes their clicks to its
 * onViewClicked, then undoes that work in unbind. The constructor looks up each view by id under a
 * root view and stores it in the activity's field. For each clickable view it also keeps a private
 * reference and attaches a listener that calls back into the activity. unbind nulls the activity's
 * fields, removes each listener and drops the references, and a second call throws. A required
 * view that is missing or has the wrong type makes construction throw.
 */
package com.sylator.xhouse.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylator.xhouse.R;

public class GroupImgSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value is how unbind detects a
   * binding that is already cleared.
   */
  private GroupImgSelectActivity target;

  /**
   * From here through the garden field, these hold the twenty room icon views in the order the
   * constructor binds them, so unbind can detach each one's listener.
   */
  private View view2131296816;

  private View view2131296790;

  private View view2131296723;

  private View view2131296747;

  private View view2131296873;

  private View view2131296779;

  private View view2131296766;

  private View view2131296819;

  private View view2131296864;

  private View view2131296721;

  private View view2131296718;

  private View view2131296845;

  private View view2131296717;

  private View view2131296829;

  private View view2131296860;

  private View view2131296720;

  private View view2131296865;

  private View view2131296745;

  private View view2131296752;

  private View view2131296770;

  /**
   * These five hold the background images img_bg_1 to img_bg_5, in that order.
   */
  private View view2131296725;

  private View view2131296726;

  private View view2131296727;

  private View view2131296728;

  private View view2131296729;

  /**
   * Holds the title-bar confirm button, the only bound Button that gets a listener.
   */
  private View view2131297549;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set or every lookup fails.
   */
  @UiThread
  public GroupImgSelectActivity_ViewBinding(GroupImgSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched; the final target is captured by each
   * listener created below.
   */
  @UiThread
  public GroupImgSelectActivity_ViewBinding(final GroupImgSelectActivity target, View source) {
    this.target = target;

    // view is reused for every clickable id: it is found, cast into the activity field, saved in a
    // private field, then given its listener.
    View view;
    // The two panels get no listener, so each is looked up and cast in one step and not kept in a
    // private field.
    target.layoutImgSelect = Utils.findRequiredViewAsType(source, R.id.layout_img_select, "field 'layoutImgSelect'", LinearLayout.class);
    target.layoutBgSelect = Utils.findRequiredViewAsType(source, R.id.layout_bg_select, "field 'layoutBgSelect'", LinearLayout.class);
    // The description string appears only in the exception message that is thrown when the id
    // cannot be found under source.
    view = Utils.findRequiredView(source, R.id.img_living_room, "field 'imgLivingRoom' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here at bind time.
    target.imgLivingRoom = Utils.castView(view, R.id.img_living_room, "field 'imgLivingRoom'", ImageView.class);
    view2131296816 = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before it
    // re-enables itself on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked tells the images apart
        // only by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kitchen, "field 'imgKitchen' and method 'onViewClicked'");
    target.imgKitchen = Utils.castView(view, R.id.img_kitchen, "field 'imgKitchen'", ImageView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bed_room, "field 'imgBedRoom' and method 'onViewClicked'");
    target.imgBedRoom = Utils.castView(view, R.id.img_bed_room, "field 'imgBedRoom'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cloak_room, "field 'imgCloakRoom' and method 'onViewClicked'");
    target.imgCloakRoom = Utils.castView(view, R.id.img_cloak_room, "field 'imgCloakRoom'", ImageView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toilet, "field 'imgToilet' and method 'onViewClicked'");
    target.imgToilet = Utils.castView(view, R.id.img_toilet, "field 'imgToilet'", ImageView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_interplant, "field 'imgInterplant' and method 'onViewClicked'");
    target.imgInterplant = Utils.castView(view, R.id.img_interplant, "field 'imgInterplant'", ImageView.class);
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same four steps as above, repeated for each remaining room icon in the order of the private
    // fields.
    view = Utils.findRequiredView(source, R.id.img_entertainment_room, "field 'imgEntertainmentRoom' and method 'onViewClicked'");
    target.imgEntertainmentRoom = Utils.castView(view, R.id.img_entertainment_room, "field 'imgEntertainmentRoom'", ImageView.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lounge, "field 'imgLounge' and method 'onViewClicked'");
    target.imgLounge = Utils.castView(view, R.id.img_lounge, "field 'imgLounge'", ImageView.class);
    view2131296819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_storage_room, "field 'imgStorageRoom' and method 'onViewClicked'");
    target.imgStorageRoom = Utils.castView(view, R.id.img_storage_room, "field 'imgStorageRoom'", ImageView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_basement, "field 'imgBasement' and method 'onViewClicked'");
    target.imgBasement = Utils.castView(view, R.id.img_basement, "field 'imgBasement'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_baby_room, "field 'imgBabyRoom' and method 'onViewClicked'");
    target.imgBabyRoom = Utils.castView(view, R.id.img_baby_room, "field 'imgBabyRoom'", ImageView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_restaurant, "field 'imgRestaurant' and method 'onViewClicked'");
    target.imgRestaurant = Utils.castView(view, R.id.img_restaurant, "field 'imgRestaurant'", ImageView.class);
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_av_room, "field 'imgAvRoom' and method 'onViewClicked'");
    target.imgAvRoom = Utils.castView(view, R.id.img_av_room, "field 'imgAvRoom'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_office, "field 'imgOffice' and method 'onViewClicked'");
    target.imgOffice = Utils.castView(view, R.id.img_office, "field 'imgOffice'", ImageView.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shower_room, "field 'imgShowerRoom' and method 'onViewClicked'");
    target.imgShowerRoom = Utils.castView(view, R.id.img_shower_room, "field 'imgShowerRoom'", ImageView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_balcony, "field 'imgBalcony' and method 'onViewClicked'");
    target.imgBalcony = Utils.castView(view, R.id.img_balcony, "field 'imgBalcony'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_study_room, "field 'imgStudyRoom' and method 'onViewClicked'");
    target.imgStudyRoom = Utils.castView(view, R.id.img_study_room, "field 'imgStudyRoom'", ImageView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_children_room, "field 'imgChildrenRoom' and method 'onViewClicked'");
    target.imgChildrenRoom = Utils.castView(view, R.id.img_children_room, "field 'imgChildrenRoom'", ImageView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_court_yard, "field 'imgCourtYard' and method 'onViewClicked'");
    target.imgCourtYard = Utils.castView(view, R.id.img_court_yard, "field 'imgCourtYard'", ImageView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_garden, "field 'imgGarden' and method 'onViewClicked'");
    target.imgGarden = Utils.castView(view, R.id.img_garden, "field 'imgGarden'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The background images bind the same way; their ids lead to the BACKGROUND keys in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_bg_1, "field 'imgBg1' and method 'onViewClicked'");
    target.imgBg1 = Utils.castView(view, R.id.img_bg_1, "field 'imgBg1'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg_2, "field 'imgBg2' and method 'onViewClicked'");
    target.imgBg2 = Utils.castView(view, R.id.img_bg_2, "field 'imgBg2'", ImageView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg_3, "field 'imgBg3' and method 'onViewClicked'");
    target.imgBg3 = Utils.castView(view, R.id.img_bg_3, "field 'imgBg3'", ImageView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg_4, "field 'imgBg4' and method 'onViewClicked'");
    target.imgBg4 = Utils.castView(view, R.id.img_bg_4, "field 'imgBg4'", ImageView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bg_5, "field 'imgBg5' and method 'onViewClicked'");
    target.imgBg5 = Utils.castView(view, R.id.img_bg_5, "field 'imgBg5'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is cast to Button, not ImageView; if the layout declares another type for
    // this id, castView throws.
    view = Utils.findRequiredView(source, R.id.title_btn_right, "field 'titleBtnRight' and method 'onViewClicked'");
    target.titleBtnRight = Utils.castView(view, R.id.title_btn_right, "field 'titleBtnRight'", Button.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This click leads onViewClicked to set the result and finish the activity.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything, so a second call
    // hits the check and throws instead of clearing twice.
    GroupImgSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any use of these activity fields throws NullPointerException, so the
    // activity must not touch its views after unbind.
    target.layoutImgSelect = null;
    target.layoutBgSelect = null;
    target.imgLivingRoom = null;
    target.imgKitchen = null;
    target.imgBedRoom = null;
    target.imgCloakRoom = null;
    target.imgToilet = null;
    target.imgInterplant = null;
    target.imgEntertainmentRoom = null;
    target.imgLounge = null;
    target.imgStorageRoom = null;
    target.imgBasement = null;
    target.imgBabyRoom = null;
    target.imgRestaurant = null;
    target.imgAvRoom = null;
    target.imgOffice = null;
    target.imgShowerRoom = null;
    target.imgBalcony = null;
    target.imgStudyRoom = null;
    target.imgChildrenRoom = null;
    target.imgCourtYard = null;
    target.imgGarden = null;
    target.imgBg1 = null;
    target.imgBg2 = null;
    target.imgBg3 = null;
    target.imgBg4 = null;
    target.imgBg5 = null;
    target.titleBtnRight = null;

    // The listeners capture the activity, so removing them from the views cuts that link before
    // the view references are dropped.
    view2131296816.setOnClickListener(null);
    // In each pair, the listener must be removed before the field is nulled; if the two lines were
    // swapped, the call would throw NullPointerException.
    view2131296816 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    // The confirm button is handled last, which matches the constructor's order; the pairs do not
    // depend on one another, so their order here does not affect the result.
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
  }
}
