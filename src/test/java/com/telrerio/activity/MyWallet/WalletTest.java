/*
 * Tests the driver's wallet pages under Robolectric against the test server: the overview figures,
 * withdrawing, binding a bank card, recharging, and the income and withdrawal lists. Each test
 * calls wallet, which logs in and opens the wallet from the home drawer. It then waits until the
 * total balance no longer reads 0.00, and pages opened from there are fetched with next.
 * Assertions compare the texts on screen with the driver record and the lists held in
 * server.state(). Several tests change that record under server.lock() first, to set up a missing
 * card, a smaller balance or no withdraw days. rows builds list rows through the adapter itself,
 * so rows that are not laid out are read too.
 */
package com.telrerio.activity.MyWallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.telrerio.AppTest;
import com.telrerio.activity.securityCenter.CenterProtectionActivity;
import com.telrerio.driver.MainActivity;
import com.telrerio.driver.R;
import com.telrerio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.State;

/** Wallet overview, withdraw, bank card, recharge, income details, withdrawal records. */
public class WalletTest extends AppTest {

    /**
     * The server's record of driver 1, whose balances and card the assertions read.
     */
    private State.Driver driver() {
        return server.state().driver(1);
    }

    /** The wallet, opened from the drawer of the home page, once its figures are shown. */
    private MyWalletActivity wallet() throws Exception {
        loggedIn(DRIVER_PHONE);
        MainActivity main = startMain();
        // The drawer is opened only after the driver's name has arrived, i.e. after the home page
        // has loaded the driver's info.
        waitFor("the driver's info", () -> "王建国".equals(MainActivity.dName));
        main.findViewById(R.id.fragment_main_drawer).performClick();
        main.findViewById(R.id.main_drawer_wallet).performClick();
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // 0.00 is taken as the figure shown before the wallet's answer arrives.
        waitFor("the wallet's figures", () -> !"0.00".equals(text(wallet, R.id.fragment_my_wallet_zongjine)));
        return wallet;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        Dialog d = dialogWith(R.id.bank_card_dialog_title);
        // Null when no bank-card dialog is showing, so tests can wait for one to appear.
        return d == null ? null : ((TextView) d.findViewById(R.id.bank_card_dialog_title)).getText().toString();
    }

    /** The texts of the views with the id in all the list's rows (shown or not). */
    @SuppressWarnings("unchecked")
    private static List<String> rows(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, instead of reading the
            // RecyclerView's children, which cover only the rows laid out within the view's size.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView t = row.itemView.findViewById(id);
            // Rows whose view type lacks the id are skipped, so the result can be shorter than the
            // item count; the expense list yields one amount and one total from its rows.
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theOverviewShowsTheBalanceAndTheBoundCardAndOpensTheFaq() throws Exception {
        MyWalletActivity wallet = wallet();
        // The total of 268.5 is the withdrawable 200.0 plus the 68.5 not yet credited.
        assertEquals("268.5", text(wallet, R.id.fragment_my_wallet_zongjine));
        assertEquals("200.0", text(wallet, R.id.fragment_my_wallet_ketixianjine));
        assertEquals("68.5", text(wallet, R.id.fragment_my_wallet_weidaozhangjine));
        assertEquals("已绑定", text(wallet, R.id.fragment_my_wallet_yinhangkabangding));
        wallet.findViewById(R.id.fragment_my_wallet_yinhangka).performClick();
        BankCardActivity card = next(wallet, BankCardActivity.class);
        // The card number is masked down to its first and last four digits.
        assertEquals("6214 **** **** 0009", text(card, R.id.fragment_bank_card_number));
        assertEquals("借记卡", text(card, R.id.fragment_bank_card_type));
        wallet.findViewById(R.id.fragment_my_wallet_changjianwenti).performClick();
        CenterProtectionActivity faq = next(wallet, CenterProtectionActivity.class);
        assertEquals(server.url() + "carservice/AppH5/changjianwenti/problem.html",
                shadowOf((WebView) faq.findViewById(R.id.center_protection_webView)).getLastLoadedUrl());
    }

    @Test
    public void theBoundCardOpensWithNoNumberKeptOnThePhone() throws Exception {
        MyWalletActivity wallet = wallet();
        // With the stored card number empty, the card page must still open and show its title.
        SharedPreferencesUtils.setStringValue(app, "bcnumber", "");
        wallet.findViewById(R.id.fragment_my_wallet_yinhangka).performClick();
        BankCardActivity card = next(wallet, BankCardActivity.class);
        assertEquals("我的银行卡", text(card, R.id.fragment_bank_card_title));
    }

    @Test
    public void aWithdrawalLowersTheBalanceAndShowsInTheRecords() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.fragment_my_wallet_tixian).performClick();
        TiXianActivity tixian = next(wallet, TiXianActivity.class);
        ((EditText) tixian.findViewById(R.id.fragment_ti_xian_et)).setText("50");
        // 50 is within the withdrawable 200.0, so the button is enabled.
        assertTrue(tixian.findViewById(R.id.fragment_ti_xian_btn).isClickable());
        tixian.findViewById(R.id.fragment_ti_xian_btn).performClick();
        waitFor("the withdrawal's answer", () -> "提现申请已提交，请等待银行处理".equals(ShadowToast.getTextOfLatestToast()));
        // closed, so the same withdrawal can't be sent again
        assertTrue(tixian.isFinishing());
        // Both balances drop by 50: withdrawable from 200.0 to 150.0, total from 268.5 to 218.5.
        assertEquals(150.0, driver().kedyue, 0.001);
        assertEquals(218.5, driver().dyue, 0.001);

        wallet.findViewById(R.id.fragment_my_wallet_tixianjilu).performClick();
        WithdrawalsRecordActivity records = next(wallet, WithdrawalsRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.withdrawals_record_recyclerView);
        // Two rows are expected, with the new withdrawal first.
        waitFor("the records", () -> list.getChildCount() == 2);
        assertEquals("提现中", rows(list, R.id.item_withdrawals_record_content).get(0));
        assertEquals("50.0元", rows(list, R.id.item_withdrawals_record_amount).get(0));
        list.getChildAt(0).performClick();
        TiXianContentActivity detail = next(records, TiXianContentActivity.class);
        // Index 2 is the new withdrawal, since the server starts with two, the count the refusal
        // test checks.
        String number = server.state().withdrawals.get(2).decsFlowNumber;
        waitFor("the withdrawal's detail", () -> text(detail, R.id.ti_xian_content_activity_decs).equals(number));
        assertEquals("招商银行(0009)", text(detail, R.id.ti_xian_content_activity_v2));
    }

    @Test
    public void aWithdrawalAboveTheBalanceIsRefused() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.fragment_my_wallet_tixian).performClick();
        TiXianActivity tixian = next(wallet, TiXianActivity.class);
        EditText amount = tixian.findViewById(R.id.fragment_ti_xian_et);
        // 200.5 is above the withdrawable 200.0, so the error shows and the button is disabled
        // before any request is sent.
        amount.setText("200.5");
        assertEquals(View.VISIBLE, tixian.findViewById(R.id.fragment_ti_xian_error).getVisibility());
        assertFalse(tixian.findViewById(R.id.fragment_ti_xian_btn).isClickable());
        // the balance shown is older than the server's
        synchronized (server.lock()) {
            // Lowering the server's balance to 30 after the page has loaded lets 50 pass the
            // page's own check but fail the server's.
            driver().kedyue = 30;
        }
        amount.setText("50");
        tixian.findViewById(R.id.fragment_ti_xian_btn).performClick();
        waitFor("the refusal", () -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is recorded: the server still holds two withdrawals and the full total.
        assertEquals(2, server.state().withdrawals.size());
        assertEquals(268.5, driver().dyue, 0.001);
    }

    @Test
    public void offTheWithdrawDaysTheWalletStopsAWithdrawal() throws Exception {
        synchronized (server.lock()) {
            // With no withdraw weekday set, the wallet shows a notice and the withdraw button
            // opens a dialog instead of the withdrawal page.
            server.state().settings.withdrawWeekdays.clear();
        }
        MyWalletActivity wallet = wallet();
        assertEquals("暂不开放提现", text(wallet, R.id.fragment_my_wallet_rulemsg));
        wallet.findViewById(R.id.fragment_my_wallet_tixian).performClick();
        assertEquals("请在规定的提现日进行提现", dialogText());
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /** The bank-card form filled in and submitted if it may be (location: the picker's first entries). */
    private BankCardActivity submitCard(MyWalletActivity wallet, String name, String number) {
        wallet.findViewById(R.id.fragment_my_wallet_yinhangka).performClick();
        BankCardActivity card = next(wallet, BankCardActivity.class);
        card.findViewById(R.id.fragment_bank_card_add).performClick();
        ((EditText) card.findViewById(R.id.fragment_bank_card_user_name)).setText(name);
        ((EditText) card.findViewById(R.id.fragment_bank_card_NO)).setText(number);
        card.findViewById(R.id.fragment_bank_card_suozaidi).performClick();
        // The location picker is the newest dialog; tapping its first confirm button keeps the
        // wheels' first entries, and the binding test reads the resulting province back from the
        // server.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        picker.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        View submit = card.findViewById(R.id.fragment_bank_card_submitInfo);
        // A form the page rejects leaves submit unclickable, so the click is skipped and the
        // caller checks the page's error instead.
        if (submit.isClickable()) {
            submit.performClick();
        }
        return card;
    }

    @Test
    public void aCardIsBoundAfterTheCheckAndWithdrawingOpens() throws Exception {
        synchronized (server.lock()) {
            // With no card on the server, the wallet shows the card as unbound and the withdraw
            // button asks for a card first.
            driver().bankcard = null;
        }
        MyWalletActivity wallet = wallet();
        assertEquals("未绑定", text(wallet, R.id.fragment_my_wallet_yinhangkabangding));
        wallet.findViewById(R.id.fragment_my_wallet_tixian).performClick();
        assertEquals("请您先绑定银行卡后再提现", dialogText());
        dialogWith(R.id.bank_card_dialog_btn).findViewById(R.id.bank_card_dialog_btn).performClick();

        // The number is typed with spaces; it is stored without them and shown masked on the card
        // page.
        BankCardActivity card = submitCard(wallet, "王建国", "6225 8800 0000 0001");
        waitFor("the binding", () -> "成功".equals(dialogText()));
        assertEquals("6225880000000001", driver().bankcard.bcnumber);
        assertEquals("北京市", driver().bankcard.bcProvince);
        assertEquals("6225 **** **** 0001", text(card, R.id.fragment_bank_card_number));
        assertEquals("已绑定", text(wallet, R.id.fragment_my_wallet_yinhangkabangding));
        wallet.findViewById(R.id.fragment_my_wallet_tixian).performClick();
        next(wallet, TiXianActivity.class);
    }

    @Test
    public void cardsOfTheWrongFormOrAnotherNameAreRefused() throws Exception {
        synchronized (server.lock()) {
            driver().bankcard = null;
        }
        MyWalletActivity wallet = wallet();
        // not a China Merchants card: shown at once
        BankCardActivity card = submitCard(wallet, "王建国", "6222000000000000");
        assertEquals(View.VISIBLE, card.findViewById(R.id.fragment_bank_card_error).getVisibility());
        assertFalse(card.findViewById(R.id.fragment_bank_card_submitInfo).isClickable());
        // its form is wrong (check digit): the check service refuses it
        submitCard(wallet, "王建国", "6225880000000009");
        waitFor("the check's refusal", () -> "失败".equals(dialogText()));
        // another name: refused before the check
        submitCard(wallet, "李四", "6225880000000001");
        assertEquals("请使用本人的银行卡进行绑定", ShadowToast.getTextOfLatestToast());
        // One second is advanced so that any late request can land before the check that no card
        // was stored.
        advance(1000);
        assertNull(driver().bankcard);
    }

    @Test
    public void aRechargeStaysUnpaidAndCreditsNothing() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.fragment_my_wallet_chongzhi).performClick();
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.fragment_recharge_et)).setText("20.5");
        recharge.findViewById(R.id.fragment_recharge_btn).performClick();
        // No payment app answers here, so the test waits for the result the page logs with
        // resultStatus=6001.
        waitFor("Alipay's answer", () -> ShadowLog.getLogsForTag("RechargeActivity").stream()
                .anyMatch(l -> l.msg.contains("resultStatus=6001")));
        State.Recharge r = server.state().recharges.get(0);
        assertEquals(20.5, r.dropaymentjine, 0.001);
        assertEquals(1, r.pmtid);
        assertEquals(0, r.state);
        // The recharge changes neither the total nor the count of six account-flow entries.
        assertEquals(268.5, driver().dyue, 0.001);
        assertEquals(6, server.state().accountFlows.size());
    }

    @Test
    public void theWeChatPayLinkOpensInThePageOnlyWithWeChat() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.fragment_my_wallet_chongzhi).performClick();
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.fragment_recharge_et)).setText("30");
        // The WeChat option is chosen; with no package named com.tencent.mm installed, the page
        // refuses with a toast.
        recharge.findViewById(R.id.fragment_recharge_wx).performClick();
        recharge.findViewById(R.id.fragment_recharge_btn).performClick();
        waitFor("the answer", () -> "未检测到微信".equals(ShadowToast.getTextOfLatestToast()));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package of that name in the shadow package manager lets the page's check
        // pass, and the pay link then loads in the page's own WebView.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        recharge.findViewById(R.id.fragment_recharge_btn).performClick();
        WebView page = recharge.findViewById(R.id.recharge_webview);
        waitFor("the pay page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // Index 1, because the refused first attempt also created a recharge; the other recharge
        // test shows the server starts with none.
        State.Recharge r = server.state().recharges.get(1);
        // The prepay id is wx followed by the recharge's order number, and the redirect URL is
        // percent-encoded.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "app/pay/wxh5.html?prepay_id=wx" + r.orderNo));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&redirect_url=http%3A%2F%2Fwww.wallet-pay.example"));
        assertEquals(0, r.state);
    }

    @Test
    public void theTabsListIncomeAndExpenseFromTheAccountFlow() throws Exception {
        MyWalletActivity wallet = wallet();
        wallet.findViewById(R.id.fragment_my_wallet_jiaoyijilu).performClick();
        IncomeDetailsActivity details = next(wallet, IncomeDetailsActivity.class);
        RecyclerView all = details.findViewById(R.id.record_all_lv);
        RecyclerView income = details.findViewById(R.id.record_tixian_lv);
        RecyclerView expense = details.findViewById(R.id.record_recharge_lv);
        // The product is above zero only when every one of the three lists has laid out at least
        // one row.
        waitFor("the three lists", () -> all.getChildCount() * income.getChildCount() * expense.getChildCount() > 0);
        // The income list keeps the four positive flows and the expense list the single
        // withdrawal, both in the order of the all list.
        assertEquals(List.of("+50.0元", "-200.0元", "+36.5元", "+10.0元", "+100.0元"), rows(all, R.id.driver_ct_all_money));
        assertEquals(List.of("+50.0元", "+36.5元", "+10.0元", "+100.0元"), rows(income, R.id.driver_ct_all_money));
        assertEquals(List.of("-200.0元"), rows(expense, R.id.driver_ct_all_money));
        assertEquals(List.of("合计：200.0元"), rows(expense, R.id.driver_ct_all_title_price));
        // Child 1 of the expense list is the withdrawal row, because child 0 is the header that
        // holds the total.
        expense.getChildAt(1).performClick();
        TiXianContentActivity detail = next(details, TiXianContentActivity.class);
        assertEquals("提现成功", text(detail, R.id.ti_xian_content_activity_type));
        assertEquals("TX2024030100001", text(detail, R.id.ti_xian_content_activity_decs));
        assertEquals("-200.0元", text(detail, R.id.ti_xian_content_activity_balance));
    }
}
