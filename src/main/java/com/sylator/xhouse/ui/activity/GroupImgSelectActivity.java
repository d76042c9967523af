/*
 * Screen that lets the user pick one image key, either a room icon or one of five backgrounds, and
 * hand it back to the screen that opened it. The intent extra "imgType" sets the mode: "GROUP_BG"
 * shows the background panel, and any other value or no extra shows the icon panel. Each tap on an
 * image stores its key in selectImg and moves the orange border to that image through setIconBg.
 * The title-bar right button returns the last key with result code 102 in background mode or 101
 * otherwise, then closes the screen.
 */
package com.sylator.xhouse.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylator.xhouse.R;
import com.sylator.xhouse.base.BaseActivity;

public class GroupImgSelectActivity extends BaseActivity {

    /**
     * Two panels of choices; initViews makes one of them visible depending on currType and leaves
     * the other as the layout declares it.
     */
    @BindView(R.id.layout_img_select)
    LinearLayout layoutImgSelect;
    @BindView(R.id.layout_bg_select)
    LinearLayout layoutBgSelect;
    /**
     * Room icon images; onViewClicked maps each one's click to a fixed uppercase key.
     */
    @BindView(R.id.img_living_room)
    ImageView imgLivingRoom;
    @BindView(R.id.img_kitchen)
    ImageView imgKitchen;
    @BindView(R.id.img_bed_room)
    ImageView imgBedRoom;
    @BindView(R.id.img_cloak_room)
    ImageView imgCloakRoom;
    @BindView(R.id.img_toilet)
    ImageView imgToilet;
    @BindView(R.id.img_interplant)
    ImageView imgInterplant;
    @BindView(R.id.img_entertainment_room)
    ImageView imgEntertainmentRoom;
    @BindView(R.id.img_lounge)
    ImageView imgLounge;
    @BindView(R.id.img_storage_room)
    ImageView imgStorageRoom;
    @BindView(R.id.img_basement)
    ImageView imgBasement;
    @BindView(R.id.img_baby_room)
    ImageView imgBabyRoom;
    @BindView(R.id.img_restaurant)
    ImageView imgRestaurant;
    @BindView(R.id.img_av_room)
    ImageView imgAvRoom;
    @BindView(R.id.img_office)
    ImageView imgOffice;
    @BindView(R.id.img_shower_room)
    ImageView imgShowerRoom;
    @BindView(R.id.img_balcony)
    ImageView imgBalcony;
    @BindView(R.id.img_study_room)
    ImageView imgStudyRoom;
    @BindView(R.id.img_children_room)
    ImageView imgChildrenRoom;
    @BindView(R.id.img_court_yard)
    ImageView imgCourtYard;
    @BindView(R.id.img_garden)
    ImageView imgGarden;
    /**
     * Background images one to five, which map to the keys BACKGROUND1 through BACKGROUND5.
     */
    @BindView(R.id.img_bg_1)
    ImageView imgBg1;
    @BindView(R.id.img_bg_2)
    ImageView imgBg2;
    @BindView(R.id.img_bg_3)
    ImageView imgBg3;
    @BindView(R.id.img_bg_4)
    ImageView imgBg4;
    @BindView(R.id.img_bg_5)
    ImageView imgBg5;
    /**
     * Confirm button in the title bar; initViews shows it in both modes, and its click sends the
     * result back.
     */
    @BindView(R.id.title_btn_right)
    Button titleBtnRight;

    /**
     * Key of the last tapped image. It stays null until the first tap and is sent as the
     * "selectImg" extra unchanged, so the caller can receive null.
     */
    private String selectImg;
    /**
     * Image that currently shows the selection border, kept so the next selection can clear it;
     * null before the first tap.
     */
    private ImageView selectImgView;
    /**
     * Mode read from the launching intent: "GROUP_BG" means background selection, and any other
     * value or null means icon selection.
     */
    private String currType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding looks up every bound view
        // inside the activity's window and throws if a required one is missing.
        setContentView(R.layout.activity_group_img_select);
        ButterKnife.bind(this);
        // initData runs first because initViews branches on the currType it reads.
        initData();
        initViews();
    }

    @Override
    public void initData() {
        currType = getIntent().getStringExtra("imgType");
    }

    @Override
    public void initViews() {
        String title;
        // The null check keeps a launch without the extra in icon mode instead of throwing.
        if (currType != null && currType.equals("GROUP_BG")) {
            title = getString(R.string.group_select_txt_title_bg_select);
            layoutBgSelect.setVisibility(View.VISIBLE);
        } else {
            title = getString(R.string.group_select_txt_title_icon_select);
            layoutImgSelect.setVisibility(View.VISIBLE);
        }
        setBarTitle(title);
        registerBack();
        titleBtnRight.setVisibility(View.VISIBLE);
        titleBtnRight.setText(getString(R.string.language_title_right_btn_txt));
    }

    @OnClick({R.id.img_living_room, R.id.img_kitchen, R.id.img_bed_room, R.id.img_cloak_room,
            R.id.img_toilet, R.id.img_interplant, R.id.img_entertainment_room, R.id.img_lounge,
            R.id.img_storage_room, R.id.img_basement, R.id.img_baby_room, R.id.img_restaurant,
            R.id.img_av_room, R.id.img_office, R.id.img_shower_room, R.id.img_balcony,
            R.id.img_study_room, R.id.img_children_room, R.id.img_court_yard, R.id.img_garden,
            R.id.img_bg_1, R.id.img_bg_2, R.id.img_bg_3, R.id.img_bg_4,
            R.id.img_bg_5, R.id.title_btn_right})
    public void onViewClicked(View view) {
        // Every image case does the same two steps: store the key, then move the border. Example:
        // tapping the kitchen and then the bed room leaves selectImg as "BEDROOM", with only the
        // bed room image bordered.
        switch (view.getId()) {
            case R.id.img_living_room:
                selectImg = "LIVINGROOM";
                setIconBg(imgLivingRoom);
                break;
            case R.id.img_kitchen:
                selectImg = "KITCHEN";
                setIconBg(imgKitchen);
                break;
            case R.id.img_bed_room:
                selectImg = "BEDROOM";
                setIconBg(imgBedRoom);
                break;
            case R.id.img_cloak_room:
                selectImg = "CLOAKROOM";
                setIconBg(imgCloakRoom);
                break;
            case R.id.img_toilet:
                selectImg = "TOILET";
                setIconBg(imgToilet);
                break;
            case R.id.img_interplant:
                selectImg = "INTERPLANT";
                setIconBg(imgInterplant);
                break;
            case R.id.img_entertainment_room:
                selectImg = "ENTERTAINMENTROOM";
                setIconBg(imgEntertainmentRoom);
                break;
            case R.id.img_lounge:
                selectImg = "LOUNGE";
                setIconBg(imgLounge);
                break;
            case R.id.img_storage_room:
                selectImg = "STORAGEROOM";
                setIconBg(imgStorageRoom);
                break;
            case R.id.img_basement:
                selectImg = "BASEMENT";
                setIconBg(imgBasement);
                break;
            case R.id.img_baby_room:
                selectImg = "BABYROOM";
                setIconBg(imgBabyRoom);
                break;
            case R.id.img_restaurant:
                selectImg = "RESTAURANT";
                setIconBg(imgRestaurant);
                break;
            case R.id.img_av_room:
                selectImg = "AVROOM";
                setIconBg(imgAvRoom);
                break;
            case R.id.img_office:
                selectImg = "OFFICE";
                setIconBg(imgOffice);
                break;
            case R.id.img_shower_room:
                selectImg = "SHOWERROOM";
                setIconBg(imgShowerRoom);
                break;
            case R.id.img_balcony:
                selectImg = "BALCONY";
                setIconBg(imgBalcony);
                break;
            case R.id.img_study_room:
                selectImg = "STUDYROOM";
                setIconBg(imgStudyRoom);
                break;
            case R.id.img_children_room:
                selectImg = "CHILDRENROOM";
                setIconBg(imgChildrenRoom);
                break;
            case R.id.img_court_yard:
                selectImg = "COURTYARD";
                setIconBg(imgCourtYard);
                break;
            case R.id.img_garden:
                selectImg = "GARDEN";
                setIconBg(imgGarden);
                break;
            case R.id.img_bg_1:
                selectImg = "BACKGROUND1";
                setIconBg(imgBg1);
                break;
            case R.id.img_bg_2:
                selectImg = "BACKGROUND2";
                setIconBg(imgBg2);
                break;
            case R.id.img_bg_3:
                selectImg = "BACKGROUND3";
                setIconBg(imgBg3);
                break;
            case R.id.img_bg_4:
                selectImg = "BACKGROUND4";
                setIconBg(imgBg4);
                break;
            case R.id.img_bg_5:
                selectImg = "BACKGROUND5";
                setIconBg(imgBg5);
                break;
            // Returns whatever was tapped last, with no check that a choice was made. Example: in
            // GROUP_BG mode, tapping the third background and then this button returns code 102
            // with "selectImg" set to "BACKGROUND3".
            case R.id.title_btn_right:
                Intent intent = new Intent();
                intent.putExtra("selectImg", selectImg);
                // The constant-first equals lets a null currType fall to the 101 branch, which
                // matches the icon mode that initViews chose for null.
                if ("GROUP_BG".equals(currType)) {
                    setResult(102, intent);
                } else {
                    setResult(101, intent);
                }
                finish();
                break;
        }
    }

    /**
     * 选中Icon添加边框
     */
    private void setIconBg(ImageView view) {
        // Clears the previous border first, since resource id 0 removes the background. Tapping
        // the image that is already selected clears the border and applies it again, so the image
        // stays selected and does not toggle off.
        if (selectImgView != null) {
            selectImgView.setBackgroundResource(0);
        }
        // view must be non-null; every caller passes one of the bound image fields.
        view.setBackgroundResource(R.drawable.shape_orange_border);
        selectImgView = view;
    }
}
