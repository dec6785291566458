package com.lorbevia.mangoshow.data.repository;

import android.content.Context;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.Language;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Countries of the pickers: the ITU calling code as the code, the English name (so the A-Z index
 * works) and the flag drawable "flag_<region>" when the app has one (0 otherwise). Phone login is
 * offered in the regions of the app's languages (LanguageRepo).
 */
public class CountryRepo {

    /**
     * ISO 3166 region and calling code pairs.
     */
    private static final String CALLING_CODES = "AF93 AL355 DZ213 AS1684 AD376 AO244 AI1264 AG1268 AR54 AM374 "
            + "AW297 AU61 AT43 AZ994 BS1242 BH973 BD880 BB1246 BY375 BE32 BZ501 BJ229 BM1441 BT975 BO591 "
            + "BA387 BW267 BR55 BN673 BG359 BF226 BI257 KH855 CM237 CA1 CV238 KY1345 CF236 TD235 CL56 CN86 "
            + "CO57 KM269 CG242 CD243 CK682 CR506 CI225 HR385 CU53 CY357 CZ420 DK45 DJ253 DM1767 DO1809 "
            + "EC593 EG20 SV503 GQ240 ER291 EE372 ET251 FJ679 FI358 FR33 GF594 PF689 GA241 GM220 GE995 "
            + "DE49 GH233 GI350 GR30 GL299 GD1473 GP590 GU1671 GT502 GN224 GW245 GY592 HT509 HN504 HK852 "
            + "HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IL972 IT39 JM1876 JP81 JO962 KZ7 KE254 KI686 KP850 "
            + "KR82 KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 LI423 LT370 LU352 MO853 MK389 MG261 "
            + "MW265 MY60 MV960 ML223 MT356 MH692 MQ596 MR222 MU230 MX52 FM691 MD373 MC377 MN976 ME382 "
            + "MS1664 MA212 MZ258 MM95 NA264 NR674 NP977 NL31 NC687 NZ64 NI505 NE227 NG234 NO47 OM968 "
            + "PK92 PW680 PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 PR1787 QA974 RE262 RO40 RU7 RW250 "
            + "KN1869 LC1758 VC1784 WS685 SM378 ST239 SA966 SN221 RS381 SC248 SL232 SG65 SK421 SI386 "
            + "SB677 SO252 ZA27 SS211 ES34 LK94 SD249 SR597 SZ268 SE46 CH41 SY963 TW886 TJ992 TZ255 TH66 "
            + "TL670 TG228 TO676 TT1868 TN216 TR90 TM993 TC1649 TV688 UG256 UA380 AE971 GB44 US1 UY598 "
            + "UZ998 VU678 VE58 VN84 VG1284 VI1340 YE967 ZM260 ZW263";

    private static final Comparator<Country> BY_NAME = (a, b) -> a.getFullName().compareToIgnoreCase(b.getFullName());

    /**
     * Every country, sorted by name.
     */
    public List<Country> getCountries() {
        List<Country> countries = new ArrayList<>();
        for (String entry : CALLING_CODES.split(" ")) {
            countries.add(create(entry.substring(0, 2), entry.substring(2)));
        }
        countries.sort(BY_NAME);
        return countries;
    }

    /**
     * The countries phone login is offered in, sorted by name.
     */
    public List<Country> getLoginCountries() {
        List<Country> countries = new ArrayList<>();
        for (Language language : new LanguageRepo(MangoShowApplication.getInstance()).loadAll()) {
            Country country = find(language.getCountry());
            if (country != null) {
                countries.add(country);
            }
        }
        countries.sort(BY_NAME);
        return countries;
    }

    /**
     * The login country of a region code such as "ID", or null when login is not offered there.
     */
    public Country getLoginCountry(String region) {
        for (Language language : new LanguageRepo(MangoShowApplication.getInstance()).loadAll()) {
            if (language.getCountry().equalsIgnoreCase(region)) {
                return find(language.getCountry());
            }
        }
        return null;
    }

    /**
     * The device's region when login is offered there, else the first login country.
     */
    public Country getDefaultCountry() {
        Country country = getLoginCountry(Locale.getDefault().getCountry());
        return country != null ? country : getLoginCountries().get(0);
    }

    /**
     * First position of each initial letter in the list, e.g. {"A"=0, "B"=12, …}.
     */
    public Map<String, Integer> getSectionIndexs(List<Country> countries) {
        Map<String, Integer> indexes = new LinkedHashMap<>();
        for (int i = 0; i < countries.size(); i++) {
            String name = countries.get(i).getFullName();
            if (!name.isEmpty()) {
                String letter = name.substring(0, 1).toUpperCase(Locale.ENGLISH);
                if (!indexes.containsKey(letter)) {
                    indexes.put(letter, i);
                }
            }
        }
        return indexes;
    }

    private static Country find(String region) {
        for (String entry : CALLING_CODES.split(" ")) {
            if (entry.substring(0, 2).equalsIgnoreCase(region)) {
                return create(entry.substring(0, 2), entry.substring(2));
            }
        }
        return null;
    }

    private static Country create(String region, String callingCode) {
        Context context = MangoShowApplication.getInstance();
        String name = new Locale("", region).getDisplayCountry(Locale.ENGLISH);
        int flag = context.getResources().getIdentifier("flag_" + region.toLowerCase(Locale.ENGLISH),
                "drawable", context.getPackageName());
        return new Country(callingCode, name, flag);
    }
}
