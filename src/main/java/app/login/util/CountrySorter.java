/*
 * Sorts a country list in place by the first character of one of two initials fields and returns
 * that same list.
 */
package app.login.util;

import com.galrenex.business.login.model.Country;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountrySorter {

    public static StringBuffer sharedBuffer = new StringBuffer();

    /**
     * isZh picks getInitials over getEinitials, and a null isZh throws on unboxing. The comparator
     * subtracts char codes, so 'A' against 'C' gives -2 and A comes first. Countries sharing a
     * first letter compare equal and keep their input order, because Collections.sort is stable.
     */
    public static List<Country> sortByInitials(List<Country> countries, Boolean isZh) {
        if (isZh) {
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country country1, Country country2) {
                    return country1.getInitials().charAt(0) -country2.getInitials().charAt(0);
                }
            });
        } else {
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country country1, Country country2) {
                    return country1.getEinitials().charAt(0) -country2.getEinitials().charAt(0);
                }
            });
        }

        return countries;
    }
}
