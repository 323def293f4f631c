/*
 * Static string helpers for parsing and formatting numbers and money, emptiness checks that differ
 * in rules, width-aware truncation, regex masking of names and card numbers, date arithmetic,
 * external-storage paths and reading asset text. A few internal calls link them: cutOut measures
 * with getRealLength, the masking methods share replaceAction, getNextDay parses through
 * strToDate, isHttpPath uses notEmpty, and encodeToUTF8 and capitalizeFirstLetter use isEmpty. No
 * mutable state is shared; the only field is a log tag.
 */
package com.eldevio.carquotation.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.Time;

import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StringUtil {
    private final static String TAG = "StringUtil";

    /**
     * @Description :工具类，禁止实例化
     */
    private StringUtil() {
    }

    /**
     * 整形到字符串类型转换
     *
     * @param num
     * @return
     */
    public static String intToString(int num) {
        return String.valueOf(num);
    }

    /**
     * Null or blank input is swapped for the text of defIndex, so it parses back to defIndex;
     * other text is parsed untrimmed, so " 5" or "abc" prints a trace and also returns defIndex.
     */
    public static int stringToInt(String str, int defIndex) {
        try {
            if (str == null || str.trim().equals("")) {
                str = "" + defIndex;
            }
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defIndex;
        }
    }


    /**
     * 适应项目需要的字符串分割，如果字符串分割字符分割后有连续相同的两个(或者多个)，可能存在问题，请谨慎使用。
     *
     * @param s
     * @param split
     * @return
     */
    public static String[] split(String s, char split) {
        // Splits on every occurrence of split and keeps empty pieces: "a,,b" gives ["a","","b"],
        // ",a" gives ["","a"], and an empty s gives an empty array. A null s throws
        // NullPointerException.
        int offset = 0;
        ArrayList<String> arrayList = new ArrayList<String>();

        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (split == c[i]) {
                arrayList.add(new String(c, offset, i - offset));

                offset = i + 1;
                // A separator as the last char leaves no tail for the step below, so the trailing
                // empty piece is added here: "a,b," gives ["a","b",""].
                if (offset == c.length) {
                    arrayList.add("");
                }
            }
        }
        if (offset < c.length) {
            arrayList.add(new String(c, offset, c.length - 1 - offset + 1));
        }

        String[] retStr = new String[arrayList.size()];
        return arrayList.toArray(retStr);
    }

    /**
     * @Description:判断是否包含在多个项目中
     */
    public static boolean isHave(String[] list, String str) {
        // Matches by substring, not equality: ["ABC"] with "B" returns true. A null list, element
        // or str throws NullPointerException.
        for (int i = 0; i < list.length; i++) {
            if (list[i].contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @Description:判断字符串是否为空
     */
    public static Boolean isNullOrWhitespace(String str) {
        // The literal text "null" in any case also counts as empty, as does anything that trims to
        // nothing.
        if (str == null) {
            return true;
        }
        if (str.equalsIgnoreCase("null")) {
            return true;
        }
        return TextUtils.isEmpty(str.trim());
    }

    /**
     * 数值切换为金额
     *
     * @param moneyStr
     * @return
     */
    public static String formatMoneyNoUnit(String moneyStr) {
        // moneyStr is read as hundredths and divided by 100: "123456789" gives "1,234,567.89" and
        // "5" gives "0.05". Null or empty gives "0.00"; non-numeric text throws
        // NumberFormatException.
        if (TextUtils.isEmpty(moneyStr)) {
            return "0.00";
        }
        double money = Double.parseDouble(moneyStr);
        DecimalFormat df = new DecimalFormat("###,##0.00");
        return df.format(money / 100);
    }

    /**
     * 去掉小数末尾多余的0和小数点
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first char are changed, so "100" keeps its zeros. The
        // lazy pattern is anchored at the end, so it still strips the whole trailing run: "1.500"
        // becomes "1.5", and "2.00" becomes "2." and then "2".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 数值样式更改
     *
     * @param moneyStr
     * @param bits
     * @return
     */
    public static String formatMoney(String moneyStr, int bits) {
        // Null or empty gives ""; other non-numeric text throws NumberFormatException from
        // parseDouble.
        if (moneyStr == null || moneyStr.length() < 1)
            return "";

        double money = Double.parseDouble(moneyStr);
        NumberFormat formatter = null;
        // bits is the most fraction digits shown, and the # marks drop trailing zeros: with bits
        // 2, 1234.567 gives "1,234.57" and 12.5 gives "12.5".
        if (bits == 0)
            formatter = new DecimalFormat("###,###");
        else {
            StringBuffer buff = new StringBuffer();
            buff.append("###,###.");
            for (int i = 0; i < bits; i++) {
                buff.append("#");
            }
            formatter = new DecimalFormat(buff.toString());
        }

        String result = formatter.format(money);
        // Only a result with no fraction part gets ".00": 1234 with bits 0 gives the U+FFE5 sign
        // followed by "1,234.00". A result that kept a fraction is only prefixed.
        if (result.indexOf(".") == -1) {
            result = "\uffe5" + formatter.format(money) + ".00";
        } else {
            result = "\uffe5" + formatter.format(money);
        }

        return result;
    }

    /**
     * 是否为数字
     *
     * @param cs
     * @return
     */
    public static boolean isNumeric(final CharSequence cs) {
        // Every char must pass Character.isDigit, so "-1" and "1.5" fail, while digits from other
        // scripts pass.
        if (cs == null || cs.length() == 0) {
            return false;
        }
        final int sz = cs.length();
        for (int i = 0; i < sz; i++) {
            if (!Character.isDigit(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String padToTwoDigits(String mTime) { //"9:21:58"
        try {
            // "9" becomes "09" and "" becomes "0"; longer input is returned as it is. A null input
            // throws inside the try, prints a trace and comes back as null.
            if (mTime.length() <= 1)
                mTime = "0" + mTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTime;
    }

    /**
     * 转化byte为String
     *
     * @param bytes
     * @param charsetName
     * @return
     */
    public static String newString(byte[] bytes, String charsetName) {
        // An unknown charset name is logged and gives null instead of throwing, so callers must
        // check for null; getBytes below follows the same rule.
        try {
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            KLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 获取byte
     *
     * @param str
     * @param charsetName
     * @return
     */
    public static byte[] getBytes(String str, String charsetName) {
        try {
            return str.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            KLog.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 按显示长度截断字符串
     *
     * @param str
     * @param maxLength
     * @param dot
     * @return
     */
    public static String cutOut(String str, int maxLength, String dot) {
        // str is returned unchanged when Validators.isEmpty accepts it.
        if (Validators.isEmpty(str)) {
            return str;
        }

        int currentLength = 0;
        int i = 0;
        // Chars at or above 256 count as width 2 and others as 1, as in getRealLength. The loop
        // stops once the width passes maxLength, leaving i just past the char that crossed it.
        while (i < str.length() && currentLength <= maxLength) {
            if (str.charAt(i) >= 256) {
                currentLength += 2;
            } else {
                currentLength += 1;
            }
            ++i;
        }

        if (currentLength <= maxLength) {
            return str;
        }

        // dot is appended, then the chars just before it are removed until the whole result, dot
        // included, fits. With "abcdef", maxLength 4 and "..", the builder starts as "abcde.."
        // (width 7), and three deletions leave "ab.." (width 4).
        StringBuilder builder = new StringBuilder();
        builder.append(str.substring(0, i));
        builder.append(dot);

        while (getRealLength(builder.toString()) > maxLength) {
            builder.deleteCharAt(--i);
        }
        return builder.toString();
    }

    /**
     * 获取字段长度
     *
     * @param str
     * @return
     */
    public static int getRealLength(String str) {
        // Null counts as 0; "a中" has length 3 because the second char is at or above 256.
        if (str == null) {
            return 0;
        }

        int length = 0;
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) >= 256) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    /**
     * 为空判断
     *
     * @param str
     * @return
     */
    public static String filterNull(String str) {
        // Only null and the exact lowercase "null" map to ""; "NULL" and whitespace pass through,
        // unlike isNullOrWhitespace.
        if (str == null || "null".equals(str))
            return "";
        else
            return str;
    }

    /**
     * 为空判断2
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // There is no trimming here: " " is not empty, but the exact text "null" is.
        return ((str == null) || (str.length() == 0) || (str.equals("")) || (str.equals("null")));
    }

    /**
     * 为空判断3
     * @param str
     * @return
     */
    public static boolean isEmptySpannableString(SpannableString str) {
        return ((str == null) || (str.length() == 0));
    }

    /**
     * 为空判断4
     * @param str
     * @return
     */
    public static boolean isEmptySpannableStringBuilder(SpannableStringBuilder str) {
        return ((str == null) || (str.length() == 0));
    }

    /**
     * 空白判断
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // The text is trimmed first, so whitespace-only counts as blank, but "null" does not,
        // unlike isEmpty.
        return ((str == null) || (str.trim().length() == 0) || (str.equals("")));
    }

    /**
     * 含非ASCII字符时按UTF-8进行URL编码
     *
     * @param str
     * @return
     */
    public static String encodeToUTF8(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // With the UTF-8 default charset used on Android, the byte count differs from the char
        // count only when a non-ASCII char is present. Such strings are encoded whole, so any
        // space becomes "+". Pure ASCII comes back unencoded, even with spaces or '&'.
        if (str.getBytes().length != str.length()) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return str;
    }

    /**
     * 首字母大写
     *
     * @param name
     * @return
     */
    public static String capitalizeFirstLetter(String name) {
        // isEmpty lets "null" through unchanged. A first char that is not a letter or is already
        // uppercase returns the name as it is, e.g. "1st" or "Abc".
        if (isEmpty(name)) {
            return name;
        }

        char c = name.charAt(0);
        if (!Character.isLetter(c) || Character.isUpperCase(c)) {
            return name;
        }

        StringBuilder builder = new StringBuilder(name.length());
        builder.append(Character.toUpperCase(c)).append(name.substring(1));
        return builder.toString();
    }

    public static String getPercent(int lateNumber, int totalTime) {
        // A zero total gives "0%" instead of dividing by zero. A zero ratio is also handled here,
        // because the pattern would print ".00%".
        if (totalTime == 0) {
            return "0%";
        }
        double percent = 0;
        percent = lateNumber * 1.0 / (totalTime * 1.0);
        // Two fraction digits always show: 1 of 3 gives "33.33%" and 3 of 2 gives "150.00%".
        DecimalFormat decimalFormat = new DecimalFormat("##.00%");//百分比格式，后面不足2位的用0补齐 ##.00%
        if (percent == 0)
            return "0%";
        else
            return decimalFormat.format(percent);
    }

    /**
     * 判断图片路径是否为URL
     *
     * @param input
     * @return
     */
    public static boolean isHttpPath(String input) {
        return notEmpty(input) && (input.indexOf("http://") == 0);
    }

    public static boolean notEmpty(Object input) {
        // The trimmed toString() text is compared, rejecting blank text and the words "null" and
        // "undefined" in any case.
        return (input != null && !"".equals(input.toString().trim()) && !"null".equalsIgnoreCase(input.toString().trim()) && !"undefined"
                .equalsIgnoreCase(input.toString().trim()));
    }


    /**
     * 拿到外部存储下的图片保存目录
     *
     * @return
     */
    public static String getSaveImagePath(Context context) {
        // The path ends with a slash, so file names can be appended directly.
        return Environment.getExternalStorageDirectory() + "/" + "carcle" + "/";
    }

    /**
     * 拿到系统时间
     *
     * @return
     */
    public static String getTimeStamp() {
        // Gives the current local time as 14 digits, year through second, with no separators.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        String date = t.format("%Y%m%d%H%M%S");
        return date;
    }

    /**
     * 拿到 Android/data/包名 目录
     *
     * @return
     */
    public static String getFilePackage(Context context) {

        // Unlike getSaveImagePath, the result has no trailing slash.
        return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName();
    }

    //用户姓名返回的名字显示
    public static String userNameReplaceWithStar(String name) {
        String ret = "";
        // Null is treated as empty, so null, "" and one-char names all become "*".
        name = name == null ? "" : name;
        int length = name.length();
        if (length<=1){
            ret = "*";
        }else {
            if (length == 2) {
                // These patterns match any character, so digits, letters and ideographs are
                // masked alike. Length 2 masks the first character ("12" becomes "*2"). Length 11
                // or more keeps the first 3 and last 4, so "13812345678" becomes "138****5678".
                ret = replaceAction(name, "(?<=.{0}).(?=.{1})");
            } else if (length >= 3 && length<=6) {
                // A char is masked only when at least the lookbehind count of chars precede it and
                // the lookahead count follow it. Length 3 to 6 keeps the first and last chars
                // ("abcd" becomes "a**d"), 7 keeps 1 and 2, 8 keeps 2 and 2, 9 keeps 2 and 3, and
                // 10 keeps 3 and 3.
                ret = replaceAction(name, "(?<=.{1}).(?=.{1})");
            } else if (length == 7) {
                ret = replaceAction(name, "(?<=.{1}).(?=.{2})");
            } else if (length == 8) {
                ret = replaceAction(name, "(?<=.{2}).(?=.{2})");
            } else if (length == 9) {
                ret = replaceAction(name, "(?<=.{2}).(?=.{3})");
            } else if (length == 10) {
                ret = replaceAction(name, "(?<=.{3}).(?=.{3})");
            } else if (length >= 11) {
                ret = replaceAction(name, "(?<=.{3}).(?=.{4})");
            }

        }

        return ret;
    }

    private static String replaceAction(String cardnum, String regular) {
        // The lookarounds test the original string, not the stars already written, so each char is
        // judged by its original neighbours.
        return cardnum.replaceAll(regular, "*");
    }

    //用户身份返回数字显示
    public static String idCardReplaceWithStar(String cardnum) {
        // Null or empty returns null, not "". Only a digit with six digits right before it and
        // four right after is masked, so an all-digit 18-char value keeps its first 6 and last 4,
        // and any non-digit breaks these runs.
        if (cardnum == null || cardnum.isEmpty()) {
            return null;
        } else {
            return replaceAction(cardnum, "(?<=\\d{6})\\d(?=\\d{4})");
        }
    }
    //银行卡账号显示

    public static String bankCardReplaceWithStar(String cardnum) {
        // The zero-width lookbehind always passes, so every digit followed by at least four more
        // digits is masked: "1234567890" becomes "******7890". Only runs of more than four
        // contiguous digits get any stars.
        if (cardnum == null || cardnum.isEmpty()) {
            return null;
        } else {
            return replaceAction(cardnum, "(?<=\\d{0})\\d(?=\\d{4})");
        }
    }

    //金额千分位加逗号
    public static String numberWithDelimiter(long number) {
        StringBuilder numberWith = new StringBuilder();
        int num = 3;
        numberWith.append(number);
        int length = numberWith.length();
        // length counts a minus sign, so "-999" enters the loop, where i starts at 1 and the sign
        // guard adds no comma.
        if (length<=3){
            return numberWith.toString();
        }else {
            // Commas are inserted from right to left, so earlier insert positions stay valid.
            // 1234567 gets commas at 4 and then 1, giving "1,234,567". A minus sign gets none
            // after it: -123000 gives "-123,000".
            for (int i=length-num;i>(number<0?1:0);i=i-num){
                numberWith.insert(i,",");
            }
        }
        return numberWith.toString();
    }

    //姓名只有第一个显示

    public static String young(String name) {
        // Null or empty returns null, and a single char becomes "*", so none of it is shown.
        if (name == null || name.isEmpty()) {
            return null;
        } else {
            if (name.length() <= 1) {
                return "*";
            } else {
                // Every character after the first is masked, e.g. "张三丰" becomes "张**".
                return replaceAction(name, "(?<=.{1}).");
            }
        }
    }

    /**
     * 字符串转换成日期
     * @param str
     * @return date
     */
    public static Date strToDate(String str) {
        // Parsing with a ParsePosition returns null for unparseable text instead of throwing,
        // ignores text after the date, and, being lenient by default, rolls out-of-range fields
        // over.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        Date date=format.parse(str, new ParsePosition(0));
        return date;
    }

    /**
     * 得到(指定几天)n天以后的日期(此处以指定天数为n天)，其中参数sdate为指定日期，参数days为指定天数
     * @param sdate
     * @param   days
     * @return
     */
    public static String getNextDay(String sdate, String days) {
        try {
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date date = strToDate(sdate);
            long date1Ms = date.getTime();
            // Days are added as whole 86400-second steps after dropping sub-second milliseconds,
            // and negative days move back. Any failure, such as an unparseable sdate or
            // non-numeric days, is caught and gives "".
            long time = (date1Ms / 1000 + Integer.parseInt(days) * 24 * 60 * 60) * 1000;
            // 得到n天之后的日期
            date.setTime(time);
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获取assets资源管理器
        AssetManager assetManager = context.getAssets();
        //通过管理器打开文件并读取
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
