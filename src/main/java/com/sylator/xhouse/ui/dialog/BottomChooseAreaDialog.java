/*
 * A bottom sheet where the user picks one area type from a fixed list of integer codes and
 * confirms it with a button. The current choice is kept in mchooseAreaType, which starts from the
 * constructor argument. A value of -1 means nothing is chosen, and in that case the dialog cannot
 * be cancelled. Tapping a row stores that row's code and refreshes the adapter so the check mark
 * moves. The confirm button hands the code to the listener, or shows a toast while the code is
 * still -1. Row labels come from AreaUtils.
 */
package com.sylator.xhouse.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylator.xhouse.R;
import com.sylator.xhouse.common.utils.AreaUtils;
import com.lsemtmf.genersdk.tools.commen.ToastTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的区域选择框，未选择区域时不可取消
 */

public class BottomChooseAreaDialog extends Dialog implements View.OnClickListener {
    private BottomAnimDialogListener listener;
    private String title;
    private Button tvCancel;
    /**
     * Area codes in display order, filled in onCreate. A list position is turned into an area code
     * through this list.
     */
    List<Integer> arealist = new ArrayList<Integer>();
    MyAdapter mAdapetr;
    /**
     * -1 means no area is selected. Both the confirm check and the cancelable setting test for
     * this value.
     */
    Integer mchooseAreaType=-1;
    Context context;

    public BottomChooseAreaDialog(@NonNull Context context, Integer chooseAreaType, BottomAnimDialogListener listener) {
        super(context, R.style.BottomAnimDialogStyle);
        this.listener = listener;
        this.context = context;
        this.mchooseAreaType=chooseAreaType;
        this.title = title;
        Window window = this.getWindow();
        int padding = 0;
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        // With no area preselected, the back key and taps outside the dialog cannot dismiss it, so
        // the user has to confirm a choice to continue.
        if(mchooseAreaType==-1){
            setCancelable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_chosearea_view);
        // The list is cleared first so it holds exactly these nine codes even if onCreate runs
        // again. The display order is not numeric: position 1 gives code 100 and position 8 gives
        // code 1.
        arealist.clear();
        arealist.add(0);
        arealist.add(100);
        arealist.add(2);
        arealist.add(3);
        arealist.add(4);
        arealist.add(5);
        arealist.add(6);
        arealist.add(7);
        arealist.add(1);
        initViews();
    }

    private void initViews() {
        tvCancel = (Button) this.findViewById(R.id.btn_sure);
        ListView lsarea=(ListView) findViewById(R.id.lv_area);
        mAdapetr=new MyAdapter();
        lsarea.setAdapter(mAdapetr);
        tvCancel.setOnClickListener(this);
        lsarea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only changes the selection and redraws the rows. Nothing reaches the
                // listener until the confirm button is pressed.
                mchooseAreaType=arealist.get(position);
                mAdapetr.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_sure){
            // The listener receives the chosen code, but the dialog does not dismiss itself here.
            // With no choice made, a toast asks for an area and the dialog stays open.
            if(mchooseAreaType!=-1) {
                listener.onClick(mchooseAreaType);
            }else{
                ToastTools.short_Toast(context,context.getResources().getString(R.string.txt_chosearea));
            }
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return arealist.size();
        }

        @Override
        public Object getItem(int position) {
            // getView and the click handler read rows from arealist by position, so item and id
            // are not used there.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHold viewhold;
            // A row is inflated once, and its child views are cached in the tag. Recycled rows
            // reuse that cache instead of calling findViewById again.
            if (convertView == null) {
                viewhold = new ViewHold();
                convertView = getLayoutInflater().inflate(R.layout.pop_chosearea_item, null);
                viewhold.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
                viewhold.img_area = (ImageView) convertView.findViewById(R.id.img_area);
                convertView.setTag(viewhold);
            } else {
                viewhold = (ViewHold) convertView.getTag();
            }
                viewhold.tv_area.setText(""+ AreaUtils.getAreaByAreaType(context,arealist.get(position)));
            // Both branches set the visibility because a recycled row keeps the check-mark state
            // of the row it last showed. Only the row whose code equals the current selection
            // shows the mark.
            if(mchooseAreaType==arealist.get(position)){
                    viewhold.img_area.setVisibility(View.VISIBLE);
                }else {
                viewhold.img_area.setVisibility(View.GONE);
            }


            return convertView;
        }

        class ViewHold {
            TextView tv_area;
            ImageView img_area;
        }
    }

    public interface BottomAnimDialogListener {
        /**
         * Called only from the confirm button, and only with a code other than -1.
         */
        void onClick(int areaType);
    }
}
