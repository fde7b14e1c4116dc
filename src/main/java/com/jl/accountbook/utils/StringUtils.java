package com.jl.accountbook.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StringUtils {

    /**
     * Two decimals, as the keyboard shows results: 12.5 gives "12.50".
     */
    public static String getMoney(Float money) {
        return new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
    }

    /**
     * News time such as "2018-03-05 09:30:00" shown as "03-05 09:30"; other text is returned as it is.
     */
    public static String formatDate(String time) {
        try {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (Exception e) {
            return time;
        }
    }
}
