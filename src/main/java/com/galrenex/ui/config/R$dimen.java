/*
 * Holds int constants, one per named dimension entry, sorted by name in character order, with
 * values that increase down the file. Each field is a static final int initialized from a literal,
 * so the compiler inlines its value into every class that reads it; callers see an edited value
 * only after they are recompiled. A name's digits are not its value: dp_100 is 2131165423, and
 * nothing here derives one from the other. The values are distinct, so they can also serve as
 * switch case labels.
 */
package com.galrenex.ui.config;

public final class R$dimen {
    /**
     * A1 through A9 take the nine consecutive values 2131165184 to 2131165192, the lowest in this
     * class.
     */
    public static final int A1 = 2131165184;
    public static final int A2 = 2131165185;
    public static final int A3 = 2131165186;
    public static final int A4 = 2131165187;
    public static final int A5 = 2131165188;
    public static final int A6 = 2131165189;
    public static final int A7 = 2131165190;
    public static final int A8 = 2131165191;
    public static final int A9 = 2131165192;
    /**
     * C1_1 is 2131165193, exactly one past A9, so numbering runs straight on from the A names. C3
     * has four members, C3_1 to C3_4, while C1 and C2 have three each.
     */
    public static final int C1_1 = 2131165193;
    public static final int C1_2 = 2131165194;
    public static final int C1_3 = 2131165195;
    public static final int C2_1 = 2131165196;
    public static final int C2_2 = 2131165197;
    public static final int C2_3 = 2131165198;
    public static final int C3_1 = 2131165199;
    public static final int C3_2 = 2131165200;
    public static final int C3_3 = 2131165201;
    public static final int C3_4 = 2131165202;
    /**
     * I0 to I7 continue from 2131165203 to 2131165210, with no gap after C3_4's 2131165202.
     */
    public static final int I0 = 2131165203;
    public static final int I1 = 2131165204;
    public static final int I2 = 2131165205;
    public static final int I3 = 2131165206;
    public static final int I4 = 2131165207;
    public static final int I5 = 2131165208;
    public static final int I6 = 2131165209;
    public static final int I7 = 2131165210;
    /**
     * IC0 is 2131165212, two above I7, and no constant here uses 2131165211. Adding an offset to a
     * neighbouring id therefore does not reliably land on a declared constant.
     */
    public static final int IC0 = 2131165212;
    public static final int IC1 = 2131165213;
    public static final int IC2 = 2131165214;
    public static final int IC3 = 2131165215;
    public static final int IC4 = 2131165216;
    public static final int IC5 = 2131165217;
    public static final int IC6 = 2131165218;
    /**
     * The P names sort by character rather than by number, so P10, P11 and P12 come between P1 and
     * P2. As a result, P10 (2131165221) is lower than P2 (2131165224).
     */
    public static final int P0 = 2131165219;
    public static final int P1 = 2131165220;
    public static final int P10 = 2131165221;
    public static final int P11 = 2131165222;
    public static final int P12 = 2131165223;
    public static final int P2 = 2131165224;
    public static final int P3 = 2131165225;
    public static final int P4 = 2131165226;
    public static final int P5 = 2131165227;
    public static final int P6 = 2131165228;
    public static final int P7 = 2131165229;
    public static final int P8 = 2131165230;
    public static final int P9 = 2131165231;
    /**
     * The T names form thirteen families, each with _F, _H and _P members in that order. T10_F to
     * T13_P come first because the digit '0' sorts before the underscore in T1_F. So T10_F is
     * 2131165232, while T1_F is 2131165244.
     */
    public static final int T10_F = 2131165232;
    public static final int T10_H = 2131165233;
    public static final int T10_P = 2131165234;
    public static final int T11_F = 2131165235;
    public static final int T11_H = 2131165236;
    public static final int T11_P = 2131165237;
    public static final int T12_F = 2131165238;
    public static final int T12_H = 2131165239;
    public static final int T12_P = 2131165240;
    public static final int T13_F = 2131165241;
    public static final int T13_H = 2131165242;
    public static final int T13_P = 2131165243;
    /**
     * T1_F follows T13_P (2131165243) directly, so the switch from two-digit to one-digit family
     * names leaves no hole in the values.
     */
    public static final int T1_F = 2131165244;
    public static final int T1_H = 2131165245;
    public static final int T1_P = 2131165246;
    public static final int T2_F = 2131165247;
    public static final int T2_H = 2131165248;
    public static final int T2_P = 2131165249;
    public static final int T3_F = 2131165250;
    public static final int T3_H = 2131165251;
    public static final int T3_P = 2131165252;
    public static final int T4_F = 2131165253;
    public static final int T4_H = 2131165254;
    public static final int T4_P = 2131165255;
    public static final int T5_F = 2131165256;
    public static final int T5_H = 2131165257;
    public static final int T5_P = 2131165258;
    public static final int T6_F = 2131165259;
    public static final int T6_H = 2131165260;
    public static final int T6_P = 2131165261;
    public static final int T7_F = 2131165262;
    public static final int T7_H = 2131165263;
    public static final int T7_P = 2131165264;
    public static final int T8_F = 2131165265;
    public static final int T8_H = 2131165266;
    public static final int T8_P = 2131165267;
    public static final int T9_F = 2131165268;
    public static final int T9_H = 2131165269;
    /**
     * T9_P, at 2131165270, closes the T names. The next constant, dp_0, is 2131165418, 148 higher,
     * and no constant in this class falls between them.
     */
    public static final int T9_P = 2131165270;
    /**
     * dp_0 opens the dp_ block. Because names sort by character, dp_0_1 and dp_0_5 sit right after
     * dp_0, and dp_1 is followed by dp_10 and dp_100 rather than by dp_2.
     */
    public static final int dp_0 = 2131165418;
    public static final int dp_0_1 = 2131165419;
    public static final int dp_0_5 = 2131165420;
    /**
     * dp_1 (2131165421) leads a run of 110 values, 2131165422 to 2131165531, holding dp_10 to
     * dp_19 with dp_100 to dp_199 interleaved. dp_2 does not appear until 2131165533.
     */
    public static final int dp_1 = 2131165421;
    public static final int dp_10 = 2131165422;
    /**
     * dp_100 to dp_109 sit between dp_10 and dp_11 because, after the shared prefix dp_10, the
     * longer name sorts later. Every two-digit name up to dp_35 is followed by its ten three-digit
     * extensions in the same way.
     */
    public static final int dp_100 = 2131165423;
    public static final int dp_101 = 2131165424;
    public static final int dp_102 = 2131165425;
    public static final int dp_103 = 2131165426;
    public static final int dp_104 = 2131165427;
    public static final int dp_105 = 2131165428;
    public static final int dp_106 = 2131165429;
    public static final int dp_107 = 2131165430;
    public static final int dp_108 = 2131165431;
    public static final int dp_109 = 2131165432;
    public static final int dp_11 = 2131165433;
    public static final int dp_110 = 2131165434;
    public static final int dp_111 = 2131165435;
    public static final int dp_112 = 2131165436;
    public static final int dp_113 = 2131165437;
    public static final int dp_114 = 2131165438;
    public static final int dp_115 = 2131165439;
    public static final int dp_116 = 2131165440;
    public static final int dp_117 = 2131165441;
    public static final int dp_118 = 2131165442;
    public static final int dp_119 = 2131165443;
    public static final int dp_12 = 2131165444;
    public static final int dp_120 = 2131165445;
    public static final int dp_121 = 2131165446;
    public static final int dp_122 = 2131165447;
    public static final int dp_123 = 2131165448;
    public static final int dp_124 = 2131165449;
    public static final int dp_125 = 2131165450;
    public static final int dp_126 = 2131165451;
    public static final int dp_127 = 2131165452;
    public static final int dp_128 = 2131165453;
    public static final int dp_129 = 2131165454;
    public static final int dp_13 = 2131165455;
    public static final int dp_130 = 2131165456;
    public static final int dp_131 = 2131165457;
    public static final int dp_132 = 2131165458;
    public static final int dp_133 = 2131165459;
    public static final int dp_134 = 2131165460;
    public static final int dp_135 = 2131165461;
    public static final int dp_136 = 2131165462;
    public static final int dp_137 = 2131165463;
    public static final int dp_138 = 2131165464;
    public static final int dp_139 = 2131165465;
    public static final int dp_14 = 2131165466;
    public static final int dp_140 = 2131165467;
    public static final int dp_141 = 2131165468;
    public static final int dp_142 = 2131165469;
    public static final int dp_143 = 2131165470;
    public static final int dp_144 = 2131165471;
    public static final int dp_145 = 2131165472;
    public static final int dp_146 = 2131165473;
    public static final int dp_147 = 2131165474;
    public static final int dp_148 = 2131165475;
    public static final int dp_149 = 2131165476;
    public static final int dp_15 = 2131165477;
    public static final int dp_150 = 2131165478;
    public static final int dp_151 = 2131165479;
    public static final int dp_152 = 2131165480;
    public static final int dp_153 = 2131165481;
    public static final int dp_154 = 2131165482;
    public static final int dp_155 = 2131165483;
    public static final int dp_156 = 2131165484;
    public static final int dp_157 = 2131165485;
    public static final int dp_158 = 2131165486;
    public static final int dp_159 = 2131165487;
    public static final int dp_16 = 2131165488;
    public static final int dp_160 = 2131165489;
    public static final int dp_161 = 2131165490;
    public static final int dp_162 = 2131165491;
    public static final int dp_163 = 2131165492;
    public static final int dp_164 = 2131165493;
    public static final int dp_165 = 2131165494;
    public static final int dp_166 = 2131165495;
    public static final int dp_167 = 2131165496;
    public static final int dp_168 = 2131165497;
    public static final int dp_169 = 2131165498;
    public static final int dp_17 = 2131165499;
    public static final int dp_170 = 2131165500;
    public static final int dp_171 = 2131165501;
    public static final int dp_172 = 2131165502;
    public static final int dp_173 = 2131165503;
    public static final int dp_174 = 2131165504;
    public static final int dp_175 = 2131165505;
    public static final int dp_176 = 2131165506;
    public static final int dp_177 = 2131165507;
    public static final int dp_178 = 2131165508;
    public static final int dp_179 = 2131165509;
    public static final int dp_18 = 2131165510;
    public static final int dp_180 = 2131165511;
    public static final int dp_181 = 2131165512;
    public static final int dp_182 = 2131165513;
    public static final int dp_183 = 2131165514;
    public static final int dp_184 = 2131165515;
    public static final int dp_185 = 2131165516;
    public static final int dp_186 = 2131165517;
    public static final int dp_187 = 2131165518;
    public static final int dp_188 = 2131165519;
    public static final int dp_189 = 2131165520;
    public static final int dp_19 = 2131165521;
    public static final int dp_190 = 2131165522;
    public static final int dp_191 = 2131165523;
    public static final int dp_192 = 2131165524;
    public static final int dp_193 = 2131165525;
    public static final int dp_194 = 2131165526;
    public static final int dp_195 = 2131165527;
    public static final int dp_196 = 2131165528;
    public static final int dp_197 = 2131165529;
    public static final int dp_198 = 2131165530;
    public static final int dp_199 = 2131165531;
    /**
     * dp_1_5 sorts after dp_199 because the underscore ranks above every digit, which makes it the
     * last name starting with dp_1.
     */
    public static final int dp_1_5 = 2131165532;
    /**
     * dp_2, at 2131165533, starts the next leading-digit run. dp_20 through dp_299 follow the same
     * interleaved layout as the dp_1 run.
     */
    public static final int dp_2 = 2131165533;
    public static final int dp_20 = 2131165534;
    public static final int dp_200 = 2131165535;
    public static final int dp_201 = 2131165536;
    public static final int dp_202 = 2131165537;
    public static final int dp_203 = 2131165538;
    public static final int dp_204 = 2131165539;
    public static final int dp_205 = 2131165540;
    public static final int dp_206 = 2131165541;
    public static final int dp_207 = 2131165542;
    public static final int dp_208 = 2131165543;
    public static final int dp_209 = 2131165544;
    public static final int dp_21 = 2131165545;
    public static final int dp_210 = 2131165546;
    public static final int dp_211 = 2131165547;
    public static final int dp_212 = 2131165548;
    public static final int dp_213 = 2131165549;
    public static final int dp_214 = 2131165550;
    public static final int dp_215 = 2131165551;
    public static final int dp_216 = 2131165552;
    public static final int dp_217 = 2131165553;
    public static final int dp_218 = 2131165554;
    public static final int dp_219 = 2131165555;
    public static final int dp_22 = 2131165556;
    public static final int dp_220 = 2131165557;
    public static final int dp_221 = 2131165558;
    public static final int dp_222 = 2131165559;
    public static final int dp_223 = 2131165560;
    public static final int dp_224 = 2131165561;
    public static final int dp_225 = 2131165562;
    public static final int dp_226 = 2131165563;
    public static final int dp_227 = 2131165564;
    public static final int dp_228 = 2131165565;
    public static final int dp_229 = 2131165566;
    public static final int dp_23 = 2131165567;
    public static final int dp_230 = 2131165568;
    public static final int dp_231 = 2131165569;
    public static final int dp_232 = 2131165570;
    public static final int dp_233 = 2131165571;
    public static final int dp_234 = 2131165572;
    public static final int dp_235 = 2131165573;
    public static final int dp_236 = 2131165574;
    public static final int dp_237 = 2131165575;
    public static final int dp_238 = 2131165576;
    public static final int dp_239 = 2131165577;
    public static final int dp_24 = 2131165578;
    public static final int dp_240 = 2131165579;
    public static final int dp_241 = 2131165580;
    public static final int dp_242 = 2131165581;
    public static final int dp_243 = 2131165582;
    public static final int dp_244 = 2131165583;
    public static final int dp_245 = 2131165584;
    public static final int dp_246 = 2131165585;
    public static final int dp_247 = 2131165586;
    public static final int dp_248 = 2131165587;
    public static final int dp_249 = 2131165588;
    public static final int dp_25 = 2131165589;
    public static final int dp_250 = 2131165590;
    public static final int dp_251 = 2131165591;
    public static final int dp_252 = 2131165592;
    public static final int dp_253 = 2131165593;
    public static final int dp_254 = 2131165594;
    public static final int dp_255 = 2131165595;
    public static final int dp_256 = 2131165596;
    public static final int dp_257 = 2131165597;
    public static final int dp_258 = 2131165598;
    public static final int dp_259 = 2131165599;
    public static final int dp_26 = 2131165600;
    public static final int dp_260 = 2131165601;
    public static final int dp_261 = 2131165602;
    public static final int dp_262 = 2131165603;
    public static final int dp_263 = 2131165604;
    public static final int dp_264 = 2131165605;
    public static final int dp_265 = 2131165606;
    public static final int dp_266 = 2131165607;
    public static final int dp_267 = 2131165608;
    public static final int dp_268 = 2131165609;
    public static final int dp_269 = 2131165610;
    public static final int dp_27 = 2131165611;
    public static final int dp_270 = 2131165612;
    public static final int dp_271 = 2131165613;
    public static final int dp_272 = 2131165614;
    public static final int dp_273 = 2131165615;
    public static final int dp_274 = 2131165616;
    public static final int dp_275 = 2131165617;
    public static final int dp_276 = 2131165618;
    public static final int dp_277 = 2131165619;
    public static final int dp_278 = 2131165620;
    public static final int dp_279 = 2131165621;
    public static final int dp_28 = 2131165622;
    public static final int dp_280 = 2131165623;
    public static final int dp_281 = 2131165624;
    public static final int dp_282 = 2131165625;
    public static final int dp_283 = 2131165626;
    public static final int dp_284 = 2131165627;
    public static final int dp_285 = 2131165628;
    public static final int dp_286 = 2131165629;
    public static final int dp_287 = 2131165630;
    public static final int dp_288 = 2131165631;
    public static final int dp_289 = 2131165632;
    public static final int dp_29 = 2131165633;
    public static final int dp_290 = 2131165634;
    public static final int dp_291 = 2131165635;
    public static final int dp_292 = 2131165636;
    public static final int dp_293 = 2131165637;
    public static final int dp_294 = 2131165638;
    public static final int dp_295 = 2131165639;
    public static final int dp_296 = 2131165640;
    public static final int dp_297 = 2131165641;
    public static final int dp_298 = 2131165642;
    public static final int dp_299 = 2131165643;
    /**
     * dp_2_5 closes the dp_2 run at 2131165644, one value before dp_3.
     */
    public static final int dp_2_5 = 2131165644;
    public static final int dp_3 = 2131165645;
    /**
     * dp_30 through dp_35 each keep a full set of ten three-digit followers, dp_300 to dp_359,
     * before dp_36 breaks the pattern.
     */
    public static final int dp_30 = 2131165646;
    public static final int dp_300 = 2131165647;
    public static final int dp_301 = 2131165648;
    public static final int dp_302 = 2131165649;
    public static final int dp_303 = 2131165650;
    public static final int dp_304 = 2131165651;
    public static final int dp_305 = 2131165652;
    public static final int dp_306 = 2131165653;
    public static final int dp_307 = 2131165654;
    public static final int dp_308 = 2131165655;
    public static final int dp_309 = 2131165656;
    public static final int dp_31 = 2131165657;
    public static final int dp_310 = 2131165658;
    public static final int dp_311 = 2131165659;
    public static final int dp_312 = 2131165660;
    public static final int dp_313 = 2131165661;
    public static final int dp_314 = 2131165662;
    public static final int dp_315 = 2131165663;
    public static final int dp_316 = 2131165664;
    public static final int dp_317 = 2131165665;
    public static final int dp_318 = 2131165666;
    public static final int dp_319 = 2131165667;
    public static final int dp_32 = 2131165668;
    public static final int dp_320 = 2131165669;
    public static final int dp_321 = 2131165670;
    public static final int dp_322 = 2131165671;
    public static final int dp_323 = 2131165672;
    public static final int dp_324 = 2131165673;
    public static final int dp_325 = 2131165674;
    public static final int dp_326 = 2131165675;
    public static final int dp_327 = 2131165676;
    public static final int dp_328 = 2131165677;
    public static final int dp_329 = 2131165678;
    public static final int dp_33 = 2131165679;
    public static final int dp_330 = 2131165680;
    public static final int dp_331 = 2131165681;
    public static final int dp_332 = 2131165682;
    public static final int dp_333 = 2131165683;
    public static final int dp_334 = 2131165684;
    public static final int dp_335 = 2131165685;
    public static final int dp_336 = 2131165686;
    public static final int dp_337 = 2131165687;
    public static final int dp_338 = 2131165688;
    public static final int dp_339 = 2131165689;
    public static final int dp_34 = 2131165690;
    public static final int dp_340 = 2131165691;
    public static final int dp_341 = 2131165692;
    public static final int dp_342 = 2131165693;
    public static final int dp_343 = 2131165694;
    public static final int dp_344 = 2131165695;
    public static final int dp_345 = 2131165696;
    public static final int dp_346 = 2131165697;
    public static final int dp_347 = 2131165698;
    public static final int dp_348 = 2131165699;
    public static final int dp_349 = 2131165700;
    public static final int dp_35 = 2131165701;
    public static final int dp_350 = 2131165702;
    public static final int dp_351 = 2131165703;
    public static final int dp_352 = 2131165704;
    public static final int dp_353 = 2131165705;
    public static final int dp_354 = 2131165706;
    public static final int dp_355 = 2131165707;
    public static final int dp_356 = 2131165708;
    public static final int dp_357 = 2131165709;
    public static final int dp_358 = 2131165710;
    public static final int dp_359 = 2131165711;
    public static final int dp_36 = 2131165712;
    public static final int dp_360 = 2131165713;
    /**
     * dp_365 takes 2131165714, the value right after dp_360. Names dp_361 to dp_364 are not
     * declared, so consecutive values do not imply consecutive numbers in the names.
     */
    public static final int dp_365 = 2131165714;
    /**
     * dp_37 sits between dp_365 and dp_370 by character order, and its ten followers, dp_370 to
     * dp_379, come after it.
     */
    public static final int dp_37 = 2131165715;
    public static final int dp_370 = 2131165716;
    public static final int dp_371 = 2131165717;
    public static final int dp_372 = 2131165718;
    public static final int dp_373 = 2131165719;
    public static final int dp_374 = 2131165720;
    public static final int dp_375 = 2131165721;
    public static final int dp_376 = 2131165722;
    public static final int dp_377 = 2131165723;
    public static final int dp_378 = 2131165724;
    public static final int dp_379 = 2131165725;
    /**
     * dp_38 and dp_39 again carry their full ten followers each, dp_380 to dp_399.
     */
    public static final int dp_38 = 2131165726;
    public static final int dp_380 = 2131165727;
    public static final int dp_381 = 2131165728;
    public static final int dp_382 = 2131165729;
    public static final int dp_383 = 2131165730;
    public static final int dp_384 = 2131165731;
    public static final int dp_385 = 2131165732;
    public static final int dp_386 = 2131165733;
    public static final int dp_387 = 2131165734;
    public static final int dp_388 = 2131165735;
    public static final int dp_389 = 2131165736;
    public static final int dp_39 = 2131165737;
    public static final int dp_390 = 2131165738;
    public static final int dp_391 = 2131165739;
    public static final int dp_392 = 2131165740;
    public static final int dp_393 = 2131165741;
    public static final int dp_394 = 2131165742;
    public static final int dp_395 = 2131165743;
    public static final int dp_396 = 2131165744;
    public static final int dp_397 = 2131165745;
    public static final int dp_398 = 2131165746;
    public static final int dp_399 = 2131165747;
    /**
     * dp_3_5 ends the dp_3 run. From dp_4 on, three-digit names become sparse.
     */
    public static final int dp_3_5 = 2131165748;
    /**
     * dp_4, at 2131165749, leads sixteen values through dp_4_5 at 2131165764. These are dp_40 to
     * dp_49, with dp_400, dp_410, dp_422 and dp_472 mixed in, plus dp_4_5.
     */
    public static final int dp_4 = 2131165749;
    public static final int dp_40 = 2131165750;
    public static final int dp_400 = 2131165751;
    public static final int dp_41 = 2131165752;
    /**
     * dp_410 follows dp_41 and precedes dp_42, even though 410 is larger than 42; this is the same
     * character ordering seen throughout the file.
     */
    public static final int dp_410 = 2131165753;
    public static final int dp_42 = 2131165754;
    public static final int dp_422 = 2131165755;
    public static final int dp_43 = 2131165756;
    public static final int dp_44 = 2131165757;
    public static final int dp_45 = 2131165758;
    public static final int dp_46 = 2131165759;
    public static final int dp_47 = 2131165760;
    public static final int dp_472 = 2131165761;
    public static final int dp_48 = 2131165762;
    public static final int dp_49 = 2131165763;
    /**
     * dp_4_5 is the last of the six dp_ names with a second underscore; the others are dp_0_1,
     * dp_0_5, dp_1_5, dp_2_5 and dp_3_5.
     */
    public static final int dp_4_5 = 2131165764;
    /**
     * dp_5, at 2131165765, leads twelve values through dp_59 at 2131165776: dp_50 to dp_59 plus
     * dp_500.
     */
    public static final int dp_5 = 2131165765;
    public static final int dp_50 = 2131165766;
    /**
     * dp_500 is the only three-digit name in the dp_5 run.
     */
    public static final int dp_500 = 2131165767;
    public static final int dp_51 = 2131165768;
    public static final int dp_52 = 2131165769;
    public static final int dp_53 = 2131165770;
    public static final int dp_54 = 2131165771;
    public static final int dp_55 = 2131165772;
    public static final int dp_56 = 2131165773;
    public static final int dp_57 = 2131165774;
    public static final int dp_58 = 2131165775;
    public static final int dp_59 = 2131165776;
    /**
     * dp_6, at 2131165777, leads thirteen values through dp_69 at 2131165789. Those include dp_600
     * and dp_640, placed after dp_60 and dp_64 respectively.
     */
    public static final int dp_6 = 2131165777;
    public static final int dp_60 = 2131165778;
    public static final int dp_600 = 2131165779;
    public static final int dp_61 = 2131165780;
    public static final int dp_62 = 2131165781;
    public static final int dp_63 = 2131165782;
    public static final int dp_64 = 2131165783;
    public static final int dp_640 = 2131165784;
    public static final int dp_65 = 2131165785;
    public static final int dp_66 = 2131165786;
    public static final int dp_67 = 2131165787;
    public static final int dp_68 = 2131165788;
    public static final int dp_69 = 2131165789;
    /**
     * dp_7, at 2131165790, leads twelve values through dp_79 at 2131165801: dp_70 to dp_79 plus
     * dp_720.
     */
    public static final int dp_7 = 2131165790;
    public static final int dp_70 = 2131165791;
    public static final int dp_71 = 2131165792;
    public static final int dp_72 = 2131165793;
    /**
     * dp_720 is the last three-digit dp_ name. After it, the block holds only one- and two-digit
     * names up to dp_99.
     */
    public static final int dp_720 = 2131165794;
    public static final int dp_73 = 2131165795;
    public static final int dp_74 = 2131165796;
    public static final int dp_75 = 2131165797;
    public static final int dp_76 = 2131165798;
    public static final int dp_77 = 2131165799;
    public static final int dp_78 = 2131165800;
    public static final int dp_79 = 2131165801;
    /**
     * dp_8 has no fractional or three-digit companions, so dp_8 to dp_89 occupy eleven consecutive
     * values, 2131165802 to 2131165812.
     */
    public static final int dp_8 = 2131165802;
    public static final int dp_80 = 2131165803;
    public static final int dp_81 = 2131165804;
    public static final int dp_82 = 2131165805;
    public static final int dp_83 = 2131165806;
    public static final int dp_84 = 2131165807;
    public static final int dp_85 = 2131165808;
    public static final int dp_86 = 2131165809;
    public static final int dp_87 = 2131165810;
    public static final int dp_88 = 2131165811;
    public static final int dp_89 = 2131165812;
    /**
     * dp_9 to dp_99 fill the final eleven dp_ values, 2131165813 to 2131165823, so dp_99 holds the
     * highest dp_ value.
     */
    public static final int dp_9 = 2131165813;
    public static final int dp_90 = 2131165814;
    public static final int dp_91 = 2131165815;
    public static final int dp_92 = 2131165816;
    public static final int dp_93 = 2131165817;
    public static final int dp_94 = 2131165818;
    public static final int dp_95 = 2131165819;
    public static final int dp_96 = 2131165820;
    public static final int dp_97 = 2131165821;
    public static final int dp_98 = 2131165822;
    public static final int dp_99 = 2131165823;
    /**
     * The sp_ constants jump to 2131166295, 472 above dp_99. Only sp_28, sp_30 and sp_36 are
     * declared.
     */
    public static final int sp_28 = 2131166295;
    public static final int sp_30 = 2131166296;
    public static final int sp_36 = 2131166297;

    /**
     * The private, empty constructor stops code outside the class from creating instances. Since
     * every field is static, an instance would carry no state anyway.
     */
    private R$dimen() {
    }
}
