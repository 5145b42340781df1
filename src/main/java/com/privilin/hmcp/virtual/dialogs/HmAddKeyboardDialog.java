/*
 * A dialog for choosing a keyboard key, number key, mouse button or rocker to add as a virtual
 * control. A ViewPager holds three pages: two HmVirKeyboardLayout pages, set up with 0 and 1, and
 * an inflated mouse/rocker page. Three tab labels jump to those pages, and an underline view's
 * left margin follows scrolling. Every pick goes through createViewBean. In multi-key mode it
 * collects keys in the inherited keyList and refreshes the combo UI; otherwise it builds a bean
 * with createNoKeyBean, passes it to the AddListener and closes. The underline's start position
 * can only be measured after layout, so it is set in a posted runnable.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

public class HmAddKeyboardDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();
    private TextView tvKeyBoard;
    private TextView tvNumber;
    private TextView tvRocker;
    private View viewLine;
    private LinearLayout llTabs;

    private ViewPager viewPager;
    private List<View> viewList;

    /**
     * The underline's layout params are changed in place and set again, both in the posted
     * runnable and on every page scroll.
     */
    private FrameLayout.LayoutParams viewLayoutParams;

    /**
     * This is the underline's left margin for page 0. It stays 0 until the posted runnable runs,
     * so any scroll callback before then places the line from 0.
     */
    private int startOffset;

    public HmAddKeyboardDialog(Context context, boolean isMoreKeyMode, AddListener addListener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        mListener = addListener;
        // The listener, mode and keyList are inherited fields. They must be set before
        // initMoreViews runs and before any pick can reach createViewBean.
        this.isMoreKeyMode = isMoreKeyMode;
        keyList = new ArrayList<>();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_keyboard, null, false);
        setContentView(rootView);
        TextView tvBack = (TextView) rootView.findViewById(R.id.tvBack);
        tvBack.setText("< 返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The combo-key row is made visible only in multi-key mode; otherwise it keeps its layout
        // default.
        if (isMoreKeyMode) {
            rootView.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(rootView);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        tvKeyBoard = (TextView) rootView.findViewById(R.id.tvKeyBoard);
        tvNumber = (TextView) rootView.findViewById(R.id.tvNumber);
        tvRocker = (TextView) rootView.findViewById(R.id.tvRocker);
        viewLine = rootView.findViewById(R.id.viewLine);
        llTabs = (LinearLayout) rootView.findViewById(R.id.llTabs);
        viewLayoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();

        // The order of this list fixes the page indexes used by the tabs: 0 and 1 are the keyboard
        // layouts and 2 is the mouse/rocker page.
        viewList = new ArrayList<>();
        viewList.add(createKeyboardLayout(0));
        viewList.add(createKeyboardLayout(1));
        viewList.add(createMouseRockerView());

        viewPager.setAdapter(new MyPageAdapter(viewList));

        HmVirKeyboardLayout hmKeyboard = rootView.findViewById(R.id.hmKeyboard);

        initListener();

        // This is posted so it runs after layout, when llTabs.getLeft() is valid. Adding 21 dp
        // gives startOffset, which onPageScrolled later adds to.
        viewLine.post(new Runnable() {
            @Override
            public void run() {
                viewLayoutParams.leftMargin = llTabs.getLeft() + HmVirtualDeviceUtils.dp2px(21, getContext());
                startOffset = viewLayoutParams.leftMargin;
                viewLine.setLayoutParams(viewLayoutParams);
            }
        });
    }

    /**
     * Inflates the mouse/rocker page and sends all seven image views to the shared
     * keyMouseRockerClick, which tells them apart by view id.
     */
    private View createMouseRockerView() {
        View mouseView = LayoutInflater.from(getContext()).inflate(R.layout.hm_include_mouse, null, false);
        ((ImageView) mouseView.findViewById(R.id.imgRockerWASD)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) mouseView.findViewById(R.id.imgRockerTBLR)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) mouseView.findViewById(R.id.imgMouseMid)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) mouseView.findViewById(R.id.imgMouseLeft)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) mouseView.findViewById(R.id.imgMouseRight)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) mouseView.findViewById(R.id.imgMouseWheelUp)).setOnClickListener(keyMouseRockerClick);
        ((ImageView) mouseView.findViewById(R.id.imgMouseWheelDown)).setOnClickListener(keyMouseRockerClick);
        return mouseView;
    }

    /**
     * Every pick ends here. In multi-key mode, once three keys are held the third is removed
     * before the new one is added, so the list never goes past three and a new pick replaces the
     * last: [Q,W,E] plus R gives [Q,W,R]. Outside that mode a pick with no listener is dropped
     * silently. Width, height and keyType are used only in the single-key branch.
     */
    private void createViewBean(String key, int code, int keyType, int width, int height) {
        if (isMoreKeyMode) {
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
        } else {
            if (mListener != null) {
                // The base-class helper gets the width, height and keyType. Only the picked key is
                // then added to that bean's key list before the listener is notified and the
                // dialog closes.
                HmVirtualViewBean addBean = createNoKeyBean(width, height, keyType);
                addBean.getKeys().add(new HmVirtualViewBean.KeysDTO(key, code));
                mListener.onAdd(addBean);
                dismiss();
            }
        }
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i(TAG, "onPageScrolled = " + position + ";" + positionOffset + ";" + positionOffsetPixels);
                // The underline moves 82 dp per page. For example, at position 1 with offset 0.5
                // the margin is startOffset + 1.5 × dp2px(82).
                viewLayoutParams.leftMargin = (int) (startOffset + (position + positionOffset) * HmVirtualDeviceUtils.dp2px(82, getContext()));
                viewLine.setLayoutParams(viewLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i(TAG, "onPageScrollStateChanged = " + state);
            }
        });

        // Tapping a tab label only changes the page; the underline follows through the
        // onPageScrolled callbacks.
        tvKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tvRocker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * Wraps a new HmVirKeyboardLayout in a FrameLayout. isNumber is passed to initChild unchanged
     * (this class uses 0 and 1), and picks come back through selectListener.
     */
    protected View createKeyboardLayout(int isNumber) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        HmVirKeyboardLayout keyboardLayout = new HmVirKeyboardLayout(getContext());
        frameLayout.addView(keyboardLayout);
        keyboardLayout.initChild(isNumber, selectListener);
        return frameLayout;
    }

    private final View.OnClickListener keyMouseRockerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The defaults describe a 108×108 control with keyType 1. An id that matches no branch
            // leaves key empty, so the click returns before anything is added.
            String key = "";
            int code = 0;
            int keyType = 1;
            int width = 108;
            int height = 108;
            if (v.getId() == R.id.imgRockerWASD) {
                // Both rockers are refused in multi-key mode with a toast, so they can never enter
                // keyList.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                // Rockers are given 320×320 instead of the default 108×108.
                key = "WASD";
                keyType = 6;
                code = 7;
                width = 320;
                height = 320;
            } else if (v.getId() == R.id.imgRockerTBLR) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "UDLR";
                keyType = 7;
                code = 0;
                width = 320;
                height = 320;
            } else if (v.getId() == R.id.imgMouseMid) {
                key = "MM";
                code = 513;
                keyType = 10;
            } else if (v.getId() == R.id.imgMouseLeft) {
                key = "ML";
                code = 512;
                keyType = 8;
            } else if (v.getId() == R.id.imgMouseRight) {
                key = "MR";
                code = 514;
                keyType = 9;
            } else if (v.getId() == R.id.imgMouseWheelUp) {
                key = "WU";
                code = 515;
                keyType = 11;
            } else if (v.getId() == R.id.imgMouseWheelDown) {
                key = "WD";
                // Wheel up and wheel down share code 515 and differ only by keyType, 11 and 12.
                code = 515;
                keyType = 12;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            createViewBean(key, code, keyType, width, height);
        }
    };

    private final HmVirKeyboardLayout.SelectListener selectListener = new HmVirKeyboardLayout.SelectListener() {
        @Override
        public void onSelect(HmVirKeyboardInfoBean bean, View view) {
            // A listener is required here even in multi-key mode, where createViewBean does not
            // use it; without one a toast is shown and nothing is added. Keyboard picks always use
            // keyType 1 at 108×108.
            if (mListener != null) {
                createViewBean(bean.getKey(), bean.getCode(), 1, 108, 108);
            } else {
                Toast.makeText(getContext(), "add error , please register listener", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * page 适配器
     */
    private class MyPageAdapter extends PagerAdapter {
        /**
         * The adapter holds the dialog's own page list. Pages are never rebuilt, only attached and
         * detached.
         */
        private List<View> data;

        public MyPageAdapter(List<View> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page view is added to the container and returned as its own key, so
            // isViewFromObject can match it by identity.
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This only detaches the view. It stays in the list and is attached again when the
            // page comes back.
            container.removeView(data.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
