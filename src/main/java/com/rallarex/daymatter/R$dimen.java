package com.rallarex.daymatter;

/**
 * These are dimension resource ids, not sizes. dp10 holds 2131165334, not 10. Resolve a field with
 * getDimension, getDimensionPixelSize or getDimensionPixelOffset before using it as a length.
 */
public final class R$dimen {
    public static final int default_stack_spacing = 2131165281;
    public static final int dp0_5 = 2131165332;
    public static final int dp1 = 2131165333;
    public static final int dp10 = 2131165334;
    public static final int dp11 = 2131165335;
    public static final int dp12 = 2131165336;
    public static final int dp13 = 2131165337;
    public static final int dp14 = 2131165338;
    public static final int dp15 = 2131165339;
    public static final int dp16 = 2131165340;
    public static final int dp17 = 2131165341;
    public static final int dp18 = 2131165342;
    public static final int dp19 = 2131165343;
    /**
     * Fields run in character order of their names, which is why dp2 follows dp19. The ids still
     * climb by one: dp19 is 2131165343 and dp2 is 2131165344.
     */
    public static final int dp2 = 2131165344;
    public static final int dp20 = 2131165345;
    public static final int dp21 = 2131165346;
    public static final int dp22 = 2131165347;
    public static final int dp23 = 2131165348;
    public static final int dp24 = 2131165349;
    public static final int dp25 = 2131165350;
    public static final int dp26 = 2131165351;
    public static final int dp27 = 2131165352;
    public static final int dp28 = 2131165353;
    public static final int dp29 = 2131165354;
    public static final int dp3 = 2131165355;
    public static final int dp30 = 2131165356;
    public static final int dp31 = 2131165357;
    public static final int dp32 = 2131165358;
    public static final int dp33 = 2131165359;
    public static final int dp34 = 2131165360;
    public static final int dp35 = 2131165361;
    public static final int dp36 = 2131165362;
    public static final int dp37 = 2131165363;
    public static final int dp38 = 2131165364;
    public static final int dp39 = 2131165365;
    public static final int dp4 = 2131165366;
    public static final int dp40 = 2131165367;
    public static final int dp41 = 2131165368;
    public static final int dp42 = 2131165369;
    public static final int dp43 = 2131165370;
    public static final int dp44 = 2131165371;
    public static final int dp45 = 2131165372;
    public static final int dp46 = 2131165373;
    public static final int dp47 = 2131165374;
    public static final int dp48 = 2131165375;
    public static final int dp49 = 2131165376;
    public static final int dp5 = 2131165377;
    public static final int dp50 = 2131165378;
    public static final int dp51 = 2131165379;
    public static final int dp52 = 2131165380;
    public static final int dp53 = 2131165381;
    public static final int dp54 = 2131165382;
    public static final int dp55 = 2131165383;
    public static final int dp56 = 2131165384;
    public static final int dp57 = 2131165385;
    public static final int dp58 = 2131165386;
    public static final int dp59 = 2131165387;
    public static final int dp6 = 2131165388;
    public static final int dp60 = 2131165389;
    public static final int dp61 = 2131165390;
    public static final int dp62 = 2131165391;
    public static final int dp63 = 2131165392;
    public static final int dp64 = 2131165393;
    public static final int dp65 = 2131165394;
    public static final int dp66 = 2131165395;
    public static final int dp67 = 2131165396;
    public static final int dp68 = 2131165397;
    public static final int dp69 = 2131165398;
    public static final int dp7 = 2131165399;
    public static final int dp70 = 2131165400;
    public static final int dp71 = 2131165401;
    public static final int dp72 = 2131165402;
    public static final int dp73 = 2131165403;
    public static final int dp74 = 2131165404;
    public static final int dp75 = 2131165405;
    public static final int dp76 = 2131165406;
    public static final int dp77 = 2131165407;
    public static final int dp78 = 2131165408;
    public static final int dp79 = 2131165409;
    public static final int dp8 = 2131165410;
    public static final int dp80 = 2131165411;
    /**
     * There is no dp81 field. dp80 (2131165411) and dp82 (2131165412) hold adjacent ids, so a
     * reference to dp81 does not compile.
     */
    public static final int dp82 = 2131165412;
    public static final int dp9 = 2131165413;
    public static final int dp_login_margin_start = 2131165417;
    public static final int node_list_item_height = 2131165819;
    public static final int sp10 = 2131165840;
    public static final int sp11 = 2131165841;
    public static final int sp12 = 2131165842;
    public static final int sp13 = 2131165843;
    public static final int sp14 = 2131165844;
    public static final int sp15 = 2131165845;
    public static final int sp16 = 2131165846;
    public static final int sp17 = 2131165847;
    public static final int sp18 = 2131165848;
    public static final int sp19 = 2131165849;
    public static final int sp20 = 2131165850;
    public static final int sp21 = 2131165851;
    public static final int sp22 = 2131165852;
    public static final int sp23 = 2131165853;
    public static final int sp24 = 2131165854;
    public static final int sp25 = 2131165855;
    public static final int sp26 = 2131165856;
    public static final int sp27 = 2131165857;
    public static final int sp28 = 2131165858;
    public static final int sp29 = 2131165859;
    public static final int sp30 = 2131165860;
    public static final int sp31 = 2131165861;
    public static final int sp32 = 2131165862;
    public static final int sp33 = 2131165863;
    public static final int sp34 = 2131165864;
    public static final int sp35 = 2131165865;
    public static final int sp36 = 2131165866;
    public static final int sp37 = 2131165867;
    public static final int sp38 = 2131165868;
    public static final int sp39 = 2131165869;
    /**
     * sp47 sorts before sp9 for the same character-order reason, so it lands between sp39 and sp9.
     */
    public static final int sp47 = 2131165870;
    public static final int sp9 = 2131165871;

    private R$dimen() {
    }
}
