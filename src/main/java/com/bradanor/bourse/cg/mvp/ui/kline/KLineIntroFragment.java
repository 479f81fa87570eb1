/*
 * Coin information panel made of a name line plus five "label:     value" lines, with each label
 * in one colour and each value in white. updateInfo stores the six values and draws them once the
 * views are ready. initData redraws the stored values after the views are built, so updateInfo may
 * be called before or after the fragment is shown.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;

public class KLineIntroFragment extends BaseFragment {

    @BindView(R.id.kline_coin_intro_ll)
    LinearLayout kline_coin_intro_ll;
    @BindView(R.id.coin_name)
    TextView coin_name;
    @BindView(R.id.coin_issue_time)
    TextView coin_issue_time;
    @BindView(R.id.coin_issue_number)
    TextView coin_issue_number;
    @BindView(R.id.coin_circulate_number)
    TextView coin_circulate_number;
    @BindView(R.id.coin_web)
    TextView coin_web;
    @BindView(R.id.coin_white_book)
    TextView coin_white_book;

    /**
     * Sits between each label and its value; setHighlightedText uses its first occurrence to
     * decide where the label colour ends.
     */
    private String separator = ":     ";

    // Label up to and including the colon in one colour, the rest in white
    private void setHighlightedText(TextView tv, String value) {
        SpannableString ss = new SpannableString(value);
        // The +1 keeps the colon in the label colour. For "Label:     X", indexOf gives 5 and pos
        // is 6, so "Label:" is coloured and the spaces and X are white. If the separator is
        // absent, indexOf is -1, pos is 0 and the whole text is white.
        int pos = value.indexOf(separator) + 1;
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#708aac")), 0, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), pos, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    public static KLineIntroFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        KLineIntroFragment fragment = new KLineIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_kline_intro, null);
    }

    // the last values, shown by initData when the views are built
    private String[] info;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // There is nothing to show until updateInfo has been called at least once.
        if (info != null) {
            updateInfo(info[0], info[1], info[2], info[3], info[4], info[5]);
        }
    }

    /**
     * The values are kept; before the views exist (getResources() needs a host) initData shows them.
     */
    public void updateInfo(String name, String issueTime, String issueNumber, String circulateNumber, String webSite, String whiteBook) {
        // Stored first, even when the views are not ready, so initData can show the latest values
        // later.
        info = new String[]{name, issueTime, issueNumber, circulateNumber, webSite, whiteBook};
        // isAdded guards the getResources() calls, and the null check covers the time after attach
        // but before view binding, when coin_name is not yet set.
        if (!isAdded() || coin_name == null) {
            return;
        }
        String issueTimeRaw = getResources().getString(R.string.public_issue_time) + separator + issueTime;
        String issueNumberRaw = getResources().getString(R.string.public_issue_number) + separator + issueNumber;
        String circulateNumberRaw = getResources().getString(R.string.public_circulate_number) + separator + circulateNumber;
        String webSiteRaw = getResources().getString(R.string.public_coin_web) + separator + webSite;
        String whiteBookRaw = getResources().getString(R.string.public_white_book) + separator + whiteBook;

        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        coin_name.setText("" + name);

        setHighlightedText(coin_issue_time, issueTimeRaw);
        setHighlightedText(coin_issue_number, issueNumberRaw);
        setHighlightedText(coin_circulate_number, circulateNumberRaw);
        setHighlightedText(coin_web, webSiteRaw);
        setHighlightedText(coin_white_book, whiteBookRaw);
    }
}
