// Part of the stand-in for tbfw's backend (see StandInServer): the wallet (资金管理). The balance is the user's
// users.balance (paid orders for the user's listings add to it, withdrawals take from it); the pay password is set
// once, changed after an SMS code (kept by the server and written to its log) and the old password; bank cards are
// told by their number from the bank list of data.json ("banks") and added with an SMS code and the pay password.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wallet {
    private final Store store;

    Wallet(Store store, Map<String, StandInServer.Path> paths) {
        this.store = store;
        for (Map<String, Object> user : store.table("users")) {//sample users' cards get their ids
            for (Map<String, Object> card : cards(user)) {
                card.putIfAbsent("id", store.id());
            }
        }
        paths.put("user/with/getban", params -> balance(store.user(params)));//余额，是否设置了支付密码
        paths.put("user/paypass/set", this::setPayPassword);//type 1 设置，2 修改（先 verify、check）
        paths.put("user/paypass/sendmodi", this::sendCode);
        paths.put("user/paypass/verify", this::verify);
        paths.put("user/paypass/check", this::check);
        paths.put("user/bank/index", this::bankCards);
        paths.put("user/bank/vercard", this::verifyCard);
        paths.put("user/bank/send", this::sendBankCode);
        paths.put("user/bank/create", this::addCard);
        paths.put("user/bank/setde", this::setDefault);
        paths.put("user/with/getbank", this::withdrawCards);
        paths.put("user/with/getwith", params -> Collections.singletonMap("bal", money(balanceOf(store.user(params)))));
        paths.put("user/with/create", this::withdraw);
        paths.put("user/with/index", this::withdrawalRecords);//提现记录
        paths.put("user/rae/index", this::payRecords);//收支记录
    }

    private Object balance(Map<String, Object> user) {
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("amount", money(balanceOf(user)));
        balance.put("paypass", user.get("paypass") == null ? "0" : "1");
        return balance;
    }

    private Object setPayPassword(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String password = Store.required(params, "password", "请输入支付密码");
        boolean change = "2".equals(params.get("type"));
        if (!change && user.get("paypass") != null) {
            throw new StandInServer.Refusal(1, "支付密码已设置");
        }
        if (change && !"checked".equals(user.get("paypass_step"))) {
            throw new StandInServer.Refusal(1, "请先验证原支付密码");
        }
        if (!password.equals(params.get("repassword"))) {
            throw new StandInServer.Refusal(1, "两次输入的密码不一致");
        }
        user.put("paypass", password);
        user.remove("paypass_step");
        return new StandInServer.Said(change ? "支付密码修改成功" : "支付密码设置成功", null);
    }

    /** the code to change the pay password goes to the user's own number */
    private Object sendCode(Map<String, String> params) throws StandInServer.Refusal {
        store.sendCode("paypass", String.valueOf(store.user(params).get("login_name")));
        return new StandInServer.Said("验证码已发送", null);
    }

    private Object verify(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        store.useCode("paypass", String.valueOf(user.get("login_name")), params.get("code"));
        user.put("paypass_step", "verified");
        return new StandInServer.Said("验证成功", null);
    }

    private Object check(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        if (!"verified".equals(user.get("paypass_step"))) {
            throw new StandInServer.Refusal(1, "请先验证手机号");
        }
        if (!String.valueOf(user.get("paypass")).equals(params.get("pass"))) {
            throw new StandInServer.Refusal(1, "原支付密码错误");
        }
        user.put("paypass_step", "checked");
        return new StandInServer.Said("验证成功", null);
    }

    private Object bankCards(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> card : cards(store.user(params))) {
            Map<String, Object> bank = bank(String.valueOf(card.get("card")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", card.get("id"));
            item.put("bank_name", bank.get("bank_name"));
            item.put("bank_type", bank.get("bank_type"));
            item.put("logo", store.absolute((String) bank.get("logo")));
            item.put("card_number", card.get("card"));
            item.put("background", store.absolute((String) bank.get("background")));
            item.put("status", card.get("status"));
            shown.add(item);
        }
        return shown;
    }

    private Object verifyCard(Map<String, String> params) throws StandInServer.Refusal {
        store.user(params);
        return cardType(params.get("card"));
    }

    /** the bank and type of a card number, by the number's first digits, and the bank's agreement (url) */
    private Object cardType(String card) throws StandInServer.Refusal {
        Map<String, Object> bank = bank(card == null ? "" : card);
        if (bank.isEmpty()) {
            throw new StandInServer.Refusal(1, "暂不支持该银行卡");
        }
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("bank_name", bank.get("bank_name"));
        type.put("bank_type", bank.get("bank_type"));
        type.put("url", bank.get("url"));
        return type;
    }

    private Object sendBankCode(Map<String, String> params) throws StandInServer.Refusal {
        store.user(params);
        store.sendCode("bank", Store.required(params, "mobile", "请输入手机号"));
        return new StandInServer.Said("验证码已发送", null);
    }

    private Object addCard(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String number = Store.required(params, "card", "请输入银行卡号");
        cardType(number);
        payPassword(user, params.get("pass"));
        store.useCode("bank", params.get("mobile"), params.get("code"));
        List<Map<String, Object>> cards = cards(user);
        for (Map<String, Object> card : cards) {
            if (number.equals(card.get("card"))) {
                throw new StandInServer.Refusal(1, "该银行卡已绑定");
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", store.id());
        card.put("card", number);
        card.put("name", params.get("name"));
        card.put("mobile", params.get("mobile"));
        card.put("status", cards.isEmpty() ? "1" : "0");
        cards.add(card);
        user.put("cards", cards);
        return new StandInServer.Said("添加成功", null);
    }

    private Object setDefault(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        card(user, params.get("bank_id"));
        for (Map<String, Object> card : cards(user)) {
            card.put("status", String.valueOf(card.get("id")).equals(params.get("bank_id")) ? "1" : "0");
        }
        return new StandInServer.Said("设置成功", null);
    }

    private Object withdrawCards(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> card : cards(store.user(params))) {
            Map<String, Object> bank = bank(String.valueOf(card.get("card")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", card.get("id"));
            item.put("logo", store.absolute((String) bank.get("logo")));
            item.put("bank_name", bank.get("bank_name"));
            item.put("tail", "尾号" + tail(card.get("card")));
            item.put("status", card.get("status"));
            shown.add(item);
        }
        return shown;
    }

    /** takes the amount off the balance to the card, keeps the withdrawal and tells the user in a system message */
    private Object withdraw(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String bal = Store.required(params, "bal", "请输入提现金额");
        BigDecimal money;
        try {
            money = new BigDecimal(bal.trim()).setScale(2, RoundingMode.DOWN);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refusal(1, "请输入正确的提现金额");
        }
        if (money.signum() <= 0) {
            throw new StandInServer.Refusal(1, "请输入正确的提现金额");
        }
        Map<String, Object> card = card(user, params.get("bank_id"));
        payPassword(user, params.get("pass"));
        BigDecimal balance = balanceOf(user);
        if (money.compareTo(balance) > 0) {
            throw new StandInServer.Refusal(1, "余额不足");
        }
        user.put("balance", balance.subtract(money).doubleValue());
        Map<String, Object> withdrawal = new LinkedHashMap<>();
        withdrawal.put("id", store.id());
        withdrawal.put("card", card.get("card"));
        withdrawal.put("money", money(money));
        withdrawal.put("status", 0);
        withdrawal.put("create_at", Store.now());
        withdrawals(user).add(withdrawal);
        store.message(user.get("uid"), "提现申请已提交", "您申请提现￥" + money(money) + "到" + bank(String.valueOf(card.get("card"))).get("bank_name")
                + "（尾号" + tail(card.get("card")) + "），请等待审核。");
        return new StandInServer.Said("提现申请已提交", null);
    }

    private Object withdrawalRecords(Map<String, String> params) throws StandInServer.Refusal {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> withdrawal : withdrawals(store.user(params))) {
            Map<String, Object> bank = bank(String.valueOf(withdrawal.get("card")));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("logo", store.absolute((String) bank.get("logo")));
            record.put("bank_name", bank.get("bank_name"));
            record.put("create_at", withdrawal.get("create_at"));
            record.put("status", String.valueOf(withdrawal.get("status")));
            record.put("status_str", "1".equals(record.get("status")) ? "已到账" : "审核中");
            record.put("money", withdrawal.get("money"));
            records.add(record);
        }
        return page(records, "create_at", params);
    }

    /** money in (type 1: paid orders for the user's listings) and out (type 2: the user's paid orders, withdrawals) */
    private Object payRecords(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> order : store.table("orders")) {
            if (!java.util.Arrays.asList("1", "2", "3").contains(String.valueOf(order.get("status")))) {
                continue;//未付款、已退款
            }
            Map<String, Object> listing = store.find("listings", "id", order.get("s_id"));
            String uid = String.valueOf(user.get("uid"));
            if (listing != null && uid.equals(String.valueOf(listing.get("uid")))) {
                records.add(payRecord("订单收入", order.get("add_time"), order.get("price"), "1"));
            }
            if (uid.equals(String.valueOf(order.get("uid")))) {
                records.add(payRecord("订单支付", order.get("add_time"), order.get("price"), "2"));
            }
        }
        for (Map<String, Object> withdrawal : withdrawals(user)) {
            String bank = String.valueOf(bank(String.valueOf(withdrawal.get("card"))).get("bank_name"));
            records.add(payRecord("提现到" + bank + "（尾号" + tail(withdrawal.get("card")) + "）",
                    withdrawal.get("create_at"), withdrawal.get("money"), "2"));
        }
        return page(records, "created_at", params);
    }

    private Map<String, Object> payRecord(String remark, Object time, Object money, String type) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("remark", remark);
        record.put("created_at", time);
        record.put("money", money(new BigDecimal(String.valueOf(money))));
        record.put("type", type);
        return record;
    }

    /** the records, newest first, a page of them (page from 1) in the fields XPage reads */
    private Object page(List<Map<String, Object>> records, String time, Map<String, String> params) {
        Collections.reverse(records);//kept oldest first
        records.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(time))).reversed());
        return Store.page(records, params);
    }

    private static void payPassword(Map<String, Object> user, String pass) throws StandInServer.Refusal {
        if (user.get("paypass") == null) {
            throw new StandInServer.Refusal(1, "请先设置支付密码");
        }
        if (!String.valueOf(user.get("paypass")).equals(pass)) {
            throw new StandInServer.Refusal(1, "支付密码错误");
        }
    }

    /** the user's card by its id */
    private Map<String, Object> card(Map<String, Object> user, String id) throws StandInServer.Refusal {
        for (Map<String, Object> card : cards(user)) {
            if (String.valueOf(card.get("id")).equals(id)) {
                return card;
            }
        }
        throw new StandInServer.Refusal(1, "请选择银行卡");
    }

    /** the bank of data.json whose first digits (bin) the card number starts with, or an empty one */
    @SuppressWarnings("unchecked")
    private Map<String, Object> bank(String card) {
        for (Map<String, Object> bank : (List<Map<String, Object>>) store.data.getOrDefault("banks", new ArrayList<>())) {
            for (Object bin : (List<Object>) bank.get("bin")) {
                if (card.startsWith(String.valueOf(bin)) && card.matches("\\d{16,19}")) {
                    return bank;
                }
            }
        }
        return new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cards(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.getOrDefault("cards", new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> withdrawals(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("withdrawals", k -> new ArrayList<>());
    }

    private static BigDecimal balanceOf(Map<String, Object> user) {
        return new BigDecimal(String.valueOf(user.getOrDefault("balance", 0)));
    }

    private static String money(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String tail(Object card) {
        String number = String.valueOf(card);
        return number.substring(Math.max(0, number.length() - 4));
    }
}
