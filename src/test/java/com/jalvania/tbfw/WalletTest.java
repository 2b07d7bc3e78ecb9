package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static com.jalvania.tbfw.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvania.tbfw.activity.MainActivity;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.activity.my.measure.AddBankCardActivity;
import com.jalvania.tbfw.activity.my.measure.BankCardManagerActivity;
import com.jalvania.tbfw.activity.my.measure.CodePayPwdActivity;
import com.jalvania.tbfw.activity.my.measure.GetVerificationCodeActivity;
import com.jalvania.tbfw.activity.my.measure.PayRecordActivity;
import com.jalvania.tbfw.activity.my.measure.PaymentsMangerActivity;
import com.jalvania.tbfw.activity.my.measure.PresentRecordActivity;
import com.jalvania.tbfw.activity.my.measure.SelectCardActivity;
import com.jalvania.tbfw.activity.my.measure.TiXianActivity;
import com.jalvania.tbfw.activity.my.measure.UpdatePayPwdActivity;
import com.jalvania.tbfw.activity.my.measure.WriteBankMsgActivity;
import com.jalvania.tbfw.fragment.MyFragment;
import com.jalvania.tbfw.view.PayPwdEditText;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** The wallet (资金管理) from the 我的 tab: the pay password, bank cards, withdrawals and the records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void serverWithThreeUsers() throws Exception {
        // Seeds the advert and share entries the main screen loads, three banks each known by one
        // card-number prefix, and three users. A card number belongs to the bank whose prefix
        // starts it, so 6228480012345678 falls to 中国农业银行 and 6229990000000000 to none. The first
        // user has a balance of 88.5 and nothing else. The second has 500, a pay password and one
        // card with status 1, which the list shows as default. The third has 300, a pay password,
        // no cards and one finished and one pending withdrawal.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"banks\":[{\"bank_name\":\"中国工商银行\",\"bank_type\":\"储蓄卡\",\"bin\":[\"622202\"],\"url\":\"<p>工行协议</p>\"},"
                + "{\"bank_name\":\"中国农业银行\",\"bank_type\":\"储蓄卡\",\"bin\":[\"622848\"],\"url\":\"<p>农行协议</p>\"},"
                + "{\"bank_name\":\"中国建设银行\",\"bank_type\":\"储蓄卡\",\"bin\":[\"621700\"],\"url\":\"<p>建行协议</p>\"}],"
                + "\"users\":[{\"login_name\":\"13800000001\",\"password\":\"secret1\",\"username\":\"zhang\",\"realname\":\"张工\",\"balance\":88.5},"
                + "{\"login_name\":\"13800000002\",\"password\":\"secret2\",\"username\":\"wang\",\"realname\":\"王工\",\"balance\":500,"
                + "\"paypass\":\"123456\",\"cards\":[{\"card\":\"6222020200001234\",\"name\":\"王工\",\"mobile\":\"13800000002\",\"status\":\"1\"}]},"
                + "{\"login_name\":\"13800000003\",\"password\":\"secret3\",\"username\":\"li\",\"realname\":\"李工\",\"balance\":300,\"paypass\":\"123456\","
                + "\"withdrawals\":[{\"card\":\"6217000010002000\",\"money\":\"200.00\",\"status\":1,\"create_at\":\"2024-05-01 09:30\"},"
                + "{\"card\":\"6222020200001234\",\"money\":\"50.00\",\"status\":0,\"create_at\":\"2024-05-03 14:00\"}]}]}");
    }

    @After
    public void stopServer() {
        // Runs after each test; the last test also stops the server midway, so it is stopped twice
        // there.
        server.stop();
    }

    /**
     * Without a pay password the button opens the set screen directly; once one is set, the same
     * button first asks for an SMS code.
     */
    @Test
    public void setThePayPasswordThenChangeItWithTheSmsCode() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        PaymentsMangerActivity wallet = wallet(main, "88.50");
        click(wallet, R.id.btn_pwd);
        UpdatePayPwdActivity set = open(UpdatePayPwdActivity.class);
        assertEquals("请设置支付密码，以确保安全", hint(set));
        // The same screen takes the password twice, and its hint tells which step it is on.
        payPassword(set.getWindow().getDecorView(), "123456");
        assertEquals("请再次输入支付密码，以确保安全", hint(set));
        payPassword(set.getWindow().getDecorView(), "123456");
        toast("支付密码设置成功");
        assertTrue(set.isFinishing());

        // Closes this wallet and reopens one from the main screen, so that the button now leads to
        // the SMS-code screen.
        click(wallet, R.id.iv_back);
        click(wallet(main, "88.50"), R.id.btn_pwd);
        CodePayPwdActivity code = open(CodePayPwdActivity.class);
        click(code, R.id.tv_code);
        toast("验证码已发送");
        type(code, "请输入验证码", server.sentCode("paypass", "13800000001"));
        click(code, R.id.bt_next);
        // next rather than open, since this screen starts only after the server accepts the code.
        UpdatePayPwdActivity change = next(UpdatePayPwdActivity.class);
        assertEquals("请输入原始支付密码，以验证身份", hint(change));
        payPassword(change.getWindow().getDecorView(), "123456");
        // The hint moves to the new-password step only after the old one is accepted, which can
        // come later than payPassword's idle, hence the wait.
        assertTrue(AppHost.waitUntil(() -> "请输入新的支付密码，以确保安全".equals(hint(change)), 5000));
        payPassword(change.getWindow().getDecorView(), "654321");
        assertEquals("请再次输入新的支付密码，以确保安全", hint(change));
        payPassword(change.getWindow().getDecorView(), "654321");
        toast("支付密码修改成功");
        assertTrue(change.isFinishing());
    }

    @Test
    public void addABankCardThenMakeItTheDefault() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000002", "secret2");
        click(wallet(main, "500.00"), R.id.btn_card);
        BankCardManagerActivity cards = open(BankCardManagerActivity.class);
        // The add entry comes last in the list, so once it appears the cards have loaded.
        assertTrue(AppHost.waitUntil(() -> texts(cards.getWindow().getDecorView()).contains("添加银行卡"), 5000));
        // The seeded card shows its bank, its type, its last four digits behind twelve stars, and
        // the default label.
        assertEquals(Arrays.asList("中国工商银行", "储蓄卡", "************1234", "默认", "添加银行卡"), list(cards));

        Steps.clickText(cards.getWindow().getDecorView(), "添加银行卡");
        AddBankCardActivity add = open(AddBankCardActivity.class);
        type(add, "请输入持卡人姓名", "王工");
        type(add, "请输入银行卡号", "6228480012345678");
        // The field groups the digits in fours as they are typed, so 16 digits show as four
        // groups.
        assertEquals("6228 4800 1234 5678", ((TextView) add.findViewById(R.id.edit_card_code)).getText().toString());
        click(add, R.id.btn_sumbit);
        WriteBankMsgActivity write = next(WriteBankMsgActivity.class);
        // Bank and type come from the prefix lookup: 622848 starts the number, and the seed maps
        // it to 中国农业银行, 储蓄卡.
        assertTrue(texts(write.getWindow().getDecorView()).contains("中国农业银行   储蓄卡"));
        click(write, R.id.tv_agree);
        // getNextStartedActivity takes this intent off the shadow's queue of started activities.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen receives the url value of the matching bank entry, which here is an
        // HTML snippet rather than a web address.
        assertEquals("<p>农行协议</p>", agreement.getStringExtra("url"));
        type(write, "请输入银行预留手机号", "13900000009");
        click(write, R.id.btn_sumbit);
        GetVerificationCodeActivity code = open(GetVerificationCodeActivity.class);
        click(code, R.id.tv_getcode);
        toast("验证码已发送");
        // The code goes to the reserved phone number typed on the previous screen, not to the
        // login number.
        type(code, "请输入验证码", server.sentCode("bank", "13900000009"));
        click(code, R.id.btn_sumbit);
        UpdatePayPwdActivity pay = open(UpdatePayPwdActivity.class);
        // Adding a card ends by asking for the existing pay password.
        assertEquals("请输入支付密码，以验证身份", hint(pay));
        payPassword(pay.getWindow().getDecorView(), "123456");
        toast("添加成功");
        // After a card is added, the app returns to the main screen rather than to the card list.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        click(wallet(main, "500.00"), R.id.btn_card);
        BankCardManagerActivity listed = open(BankCardManagerActivity.class);
        // Waits for the new card's masked number, because the list reloads from the server.
        assertTrue(AppHost.waitUntil(() -> list(listed).contains("************5678"), 5000));
        assertEquals(Arrays.asList("中国工商银行", "储蓄卡", "************1234", "默认",
                "中国农业银行", "储蓄卡", "************5678", "设为默认", "添加银行卡"), list(listed));
        // Only the non-default card offers 设为默认; once the server answers, the two labels swap.
        Steps.clickText(listed.getWindow().getDecorView(), "设为默认");
        assertTrue(AppHost.waitUntil(() -> list(listed).equals(Arrays.asList("中国工商银行", "储蓄卡", "************1234", "设为默认",
                "中国农业银行", "储蓄卡", "************5678", "默认", "添加银行卡")), 5000));
    }

    @Test
    public void withdrawToACardOffTheBalance() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000002", "secret2");
        PaymentsMangerActivity wallet = wallet(main, "500.00");
        TiXianActivity tixian = toWithdraw(wallet);
        // The screen shows the chosen card as its bank plus its last four digits, together with
        // the balance.
        assertTrue(texts(tixian.getWindow().getDecorView()).containsAll(Arrays.asList("中国工商银行", "尾号1234", "500.00")));
        amount(tixian, "120.5");
        click(tixian, R.id.bt_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's pay password field is filled before its confirm button sends the request.
        payPassword(dialog.getWindow().getDecorView(), "123456");
        // Both switches are set only around the click, and the finally turns the xUtils debug
        // switch off again even if the toast check fails.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;//the app logs each call's address
        org.xutils.x.Ext.setDebug(true);
        try {
            dialog.findViewById(R.id.bt_sure).performClick();
            toast("提现申请已提交");
        } finally {
            org.xutils.x.Ext.setDebug(false);
        }
        // Keeps the log messages for the withdrawal endpoint and cuts each one at its first line
        // break, leaving the address line; each matching message must contain a line break, or
        // substring(0, -1) throws.
        List<String> addresses = ShadowLog.getLogs().stream().map(log -> log.msg).filter(msg -> msg.contains("user/with/create"))
                .map(msg -> msg.substring(0, msg.indexOf('\n'))).collect(Collectors.toList());
        // Exactly one withdrawal request was made.
        assertEquals(1, addresses.size());
        // The address doubles as the failure message, so a failing run prints it.
        assertFalse(addresses.get(0), addresses.get(0).contains("123456"));//the pay password is not in the address
        assertTrue(tixian.isFinishing());
        TextView money = wallet.findViewById(R.id.tv_money);
        // 500 minus the 120.5 withdrawn gives 379.50, shown with two decimals; the test waits
        // because the wallet refreshes from the server.
        assertTrue(AppHost.waitUntil(() -> "379.50".equals(money.getText().toString()), 5000));
    }

    @Test
    public void thePayAndWithdrawalRecords() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000003", "secret3");
        PaymentsMangerActivity wallet = wallet(main, "300.00");
        click(wallet, R.id.bt_pay);
        PayRecordActivity pay = open(PayRecordActivity.class);
        // Two withdrawals at three texts each make six; waiting on the count avoids checking a
        // half-loaded list.
        assertTrue(AppHost.waitUntil(() -> list(pay).size() == 6, 5000));
        // Each pay record reads as a withdrawal to a bank with the card's last four digits, then
        // its time, then the amount negated with a yen sign, with the later withdrawal first. The
        // bank of 6217000010002000 comes from its 621700 prefix.
        assertEquals(Arrays.asList("提现到中国工商银行（尾号1234）", "2024-05-03 14:00", "-￥50.00",
                "提现到中国建设银行（尾号2000）", "2024-05-01 09:30", "-￥200.00"), list(pay));

        click(wallet, R.id.btn_tixian);
        PresentRecordActivity present = open(PresentRecordActivity.class);
        // Each withdrawal row has four texts (bank, time, amount and status), so two rows make
        // eight.
        assertTrue(AppHost.waitUntil(() -> list(present).size() == 8, 5000));
        // Status 0 shows as 审核中 and status 1 as 已到账.
        assertEquals(Arrays.asList("中国工商银行", "2024-05-03 14:00", "50.00", "审核中",
                "中国建设银行", "2024-05-01 09:30", "200.00", "已到账"), list(present));
    }

    @Test
    public void withoutRecordsBothListsShowTheEmptyView() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        PaymentsMangerActivity wallet = wallet(main, "88.50");
        click(wallet, R.id.bt_pay);
        PayRecordActivity pay = open(PayRecordActivity.class);
        // The first user has no withdrawals, so each list holds only the empty view's text.
        assertTrue(AppHost.waitUntil(() -> list(pay).equals(Arrays.asList("暂无数据")), 5000));
        click(wallet, R.id.btn_tixian);
        PresentRecordActivity present = open(PresentRecordActivity.class);
        assertTrue(AppHost.waitUntil(() -> list(present).equals(Arrays.asList("暂无数据")), 5000));
    }

    @Test
    public void aWrongSmsCodeOrOldPayPasswordIsRefused() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000002", "secret2");
        click(wallet(main, "500.00"), R.id.btn_pwd);
        CodePayPwdActivity code = open(CodePayPwdActivity.class);
        click(code, R.id.tv_code);
        toast("验证码已发送");
        String sent = server.sentCode("paypass", "13800000002");
        // Picks a code that differs from the one sent, whatever that code is.
        type(code, "请输入验证码", "000000".equals(sent) ? "111111" : "000000");
        click(code, R.id.bt_next);
        toast("验证码错误");
        // A wrong code keeps the screen open, so the right code can be typed into the same field.
        assertFalse(code.isFinishing());

        type(code, "请输入验证码", sent);
        click(code, R.id.bt_next);
        UpdatePayPwdActivity change = next(UpdatePayPwdActivity.class);
        // A wrong old password leaves the hint on the old-password step.
        payPassword(change.getWindow().getDecorView(), "111111");
        toast("原支付密码错误");
        assertEquals("请输入原始支付密码，以验证身份", hint(change));
        payPassword(change.getWindow().getDecorView(), "123456");
        assertTrue(AppHost.waitUntil(() -> "请输入新的支付密码，以确保安全".equals(hint(change)), 5000));
        // The new password and its confirmation differ, so the change is refused and the screen
        // stays open.
        payPassword(change.getWindow().getDecorView(), "111111");
        payPassword(change.getWindow().getDecorView(), "222222");
        toast("两次输入的密码不一致");
        assertFalse(change.isFinishing());
    }

    @Test
    public void anUnknownCardAWrongPayPasswordOrSmsCodeIsRefused() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000003", "secret3");
        click(wallet(main, "300.00"), R.id.btn_card);
        BankCardManagerActivity cards = open(BankCardManagerActivity.class);
        // The third user has no cards, so the list holds only the add entry.
        assertTrue(AppHost.waitUntil(() -> list(cards).equals(Arrays.asList("添加银行卡")), 5000));
        Steps.clickText(cards.getWindow().getDecorView(), "添加银行卡");
        AddBankCardActivity add = open(AddBankCardActivity.class);
        type(add, "请输入持卡人姓名", "李工");
        // 622999 matches no seeded prefix, so a dialog reports the card as unsupported.
        type(add, "请输入银行卡号", "6229990000000000");
        click(add, R.id.btn_sumbit);
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertEquals("暂不支持该银行卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // Dismisses the dialog with its button; the same add screen then takes a second number.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();

        // 622202 matches the seeded 中国工商银行 entry.
        type(add, "请输入银行卡号", "6222020200005555");
        click(add, R.id.btn_sumbit);
        WriteBankMsgActivity write = next(WriteBankMsgActivity.class);
        type(write, "请输入银行预留手机号", "13800000003");
        click(write, R.id.btn_sumbit);
        GetVerificationCodeActivity code = open(GetVerificationCodeActivity.class);
        click(code, R.id.tv_getcode);
        toast("验证码已发送");
        String sent = server.sentCode("bank", "13800000003");
        // Again a code unlike the one sent; the code screen still moves on to the pay password.
        type(code, "请输入验证码", "000000".equals(sent) ? "111111" : "000000");
        click(code, R.id.btn_sumbit);
        UpdatePayPwdActivity pay = open(UpdatePayPwdActivity.class);
        // The wrong pay password is reported first; with the right one, the wrong SMS code is
        // refused next, so the code is judged only after the pay password passes.
        payPassword(pay.getWindow().getDecorView(), "111111");
        toast("支付密码错误");
        payPassword(pay.getWindow().getDecorView(), "123456");
        toast("验证码错误");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anEmptyAmountMoreThanTheBalanceOrAWrongPayPasswordIsRefused() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000002", "secret2");
        TiXianActivity tixian = toWithdraw(wallet(main, "500.00"));
        // tv_yuer shows the balance first and then the message for each refused amount.
        TextView said = tixian.findViewById(R.id.tv_yuer);
        // With no amount typed, the next button is disabled.
        assertFalse(tixian.findViewById(R.id.bt_next).isEnabled());
        // Zero, one cent over the 500 balance, and a lone dot are each refused with a message.
        amount(tixian, "0");
        click(tixian, R.id.bt_next);
        assertEquals("请正确输入提金额", said.getText().toString());
        amount(tixian, "500.01");
        click(tixian, R.id.bt_next);
        assertEquals("金额已超过体现余额", said.getText().toString());
        amount(tixian, ".");
        click(tixian, R.id.bt_next);
        assertEquals("请正确输入提金额", said.getText().toString());

        // Exactly the balance passes the amount checks and brings up the pay password dialog.
        amount(tixian, "500");
        click(tixian, R.id.bt_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        payPassword(dialog.getWindow().getDecorView(), "654321");
        dialog.findViewById(R.id.bt_sure).performClick();
        toast("支付密码错误");
        assertFalse(tixian.isFinishing());
    }

    @Test
    public void withoutItsBalanceTheWithdrawalTakesNoAmount() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000002", "secret2");
        click(wallet(main, "500.00"), R.id.tv_tixian);
        SelectCardActivity select = open(SelectCardActivity.class);
        assertTrue(AppHost.waitUntil(() -> list(select).size() > 0, 5000));
        server.stop();//the network is lost: the balance doesn't come
        // The card is chosen only after the stop, so the withdrawal screen opens without a
        // balance.
        Steps.clickText(select.getWindow().getDecorView(), "中国工商银行");
        TiXianActivity tixian = open(TiXianActivity.class);
        amount(tixian, "100");
        click(tixian, R.id.bt_next);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog appears or the latest dialog has no pay password field, so no amount
        // was taken.
        assertTrue(dialog == null || dialog.findViewById(R.id.ppe_pwd) == null);
        assertFalse(tixian.isFinishing());
    }

    /** from the 我的 tab: 资金管理, once it shows the balance the server sent */
    private static PaymentsMangerActivity wallet(Activity main, String balance) throws Exception {
        // Switches to the 我的 tab first so that Steps.tab can find MyFragment's view.
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.bt_manger).performClick();
        PaymentsMangerActivity wallet = open(PaymentsMangerActivity.class);
        TextView money = wallet.findViewById(R.id.tv_money);
        // Waits for the exact balance text, formatted with two decimals: 88.5 shows as 88.50.
        assertTrue(AppHost.waitUntil(() -> balance.equals(money.getText().toString()), 5000));
        return wallet;
    }

    /** 提现: the first card of the list, and the withdrawal screen once it shows the balance */
    private static TiXianActivity toWithdraw(PaymentsMangerActivity wallet) throws Exception {
        // Read before leaving the wallet, so the withdrawal screen can be checked against the same
        // text.
        String balance = ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString();
        click(wallet, R.id.tv_tixian);
        SelectCardActivity select = open(SelectCardActivity.class);
        assertTrue(AppHost.waitUntil(() -> list(select).size() > 0, 5000));
        // Always picks 中国工商银行, the bank of the second user's only card.
        Steps.clickText(select.getWindow().getDecorView(), "中国工商银行");
        TiXianActivity tixian = open(TiXianActivity.class);
        TextView said = tixian.findViewById(R.id.tv_yuer);
        assertTrue(AppHost.waitUntil(() -> balance.equals(said.getText().toString()), 5000));
        return tixian;
    }

    /**
     * Sets the text as if typed, so any text watcher on the field runs.
     */
    private static void amount(TiXianActivity tixian, String amount) {
        ((EditText) tixian.findViewById(R.id.et_money)).setText(amount);
    }

    /** types the pay password into the PayPwdEditText under the view */
    private static void payPassword(View root, String password) {
        // The cast fails if the id names no ViewGroup, and instanceof is false on null, so a
        // missing field fails the check.
        ViewGroup field = (ViewGroup) root.findViewById(R.id.ppe_pwd);
        assertTrue(field instanceof PayPwdEditText);
        // Writes the whole password into each EditText child rather than one digit per box.
        for (int i = 0; i < field.getChildCount(); i++) {
            if (field.getChildAt(i) instanceof EditText) {
                ((EditText) field.getChildAt(i)).setText(password);
            }
        }
        // Lets pending work run, so whatever the full password triggers has happened before the
        // caller checks.
        AppHost.idle();
    }

    private static String hint(UpdatePayPwdActivity activity) {
        // The step hint of the set or change screen.
        return ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString();
    }

    /** the texts of the screen's list */
    private static List<String> list(Activity activity) {
        // Screens use one of two list ids; when mRecyclerView is absent, the other is read.
        View list = activity.findViewById(R.id.mRecyclerView);
        return texts(list == null ? activity.findViewById(R.id.mXRecyclerEntityView) : list);
    }

    /** the activity the last step started, once the server's answer started it */
    private static <T extends Activity> T next(Class<T> type) throws Exception {
        // Waits for the shadow to record a started activity; peeking leaves it in place for open.
        AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return open(type);
    }

    /**
     * The same wait, but this returns the intent and removes it from the queue, for targets that
     * are not opened as a screen.
     */
    private static Intent next() throws Exception {
        AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
