/*
 * Defines named int constants for Android view IDs, so code can refer to a view by name instead of
 * by a raw number. Each value packs three fields in the 0xPPTTEEEE resource-ID form: package byte
 * 0x7f, type byte 0x0a and a 16-bit entry index. The names are in alphabetical order, and their
 * values rise strictly from top to bottom, so no two names share an ID. The constants are
 * independent of each other, keep no state and need no call order.
 */
package com.galrenex.ioe;

/**
 * Final, with only a private constructor, so it acts purely as a namespace for static constants:
 * it cannot be subclassed or created from outside.
 */
public final class R$id {
  /**
   * 0x7f0a0017 splits into package 0x7f, type 0x0a and entry 0x0017 (decimal 23). Because the
   * field is static final with a constant initializer, javac copies the number into every class
   * that uses it. A changed value only takes effect once those classes are recompiled.
   */
  public static final int abdxddjsmypdtgws = 0x7f0a0017;

  /**
   * 0x7f0a0018 is 2131361816 as a decimal int. The package byte 0x7f is below 0x80, so the sign
   * bit stays clear and every ID here is a positive int.
   */
  public static final int abfepcbxcggvscfx = 0x7f0a0018;

  public static final int abisagzvrfnysorc = 0x7f0a0019;

  /**
   * Entry numbers jump from 0x0019 to 0x001b. A lookup depends only on each value being unique
   * within type 0x0a, not on the entries forming an unbroken run.
   */
  public static final int abswbznutgvsislf = 0x7f0a001b;

  /**
   * This name lands at entry 0x005f (95), while the one before it is at 0x001b (27). A constant's
   * position in this list does not match its entry number, so callers must use the constant and
   * never count positions.
   */
  public static final int aicustzfezvsfevw = 0x7f0a005f;

  public static final int aljbteztwxshgwua = 0x7f0a0062;

  public static final int alzsodrdrgwgkeni = 0x7f0a0069;

  public static final int anobtzkrbrgvnszs = 0x7f0a006c;

  public static final int aoxqgcgsawmfcpac = 0x7f0a006f;

  public static final int aqkjkwjzymaqfvaf = 0x7f0a0070;

  public static final int aqmvofxavtflkmrf = 0x7f0a0071;

  public static final int aremohhoamdfymhl = 0x7f0a0074;

  public static final int avapywcmapvobdfr = 0x7f0a0083;

  public static final int avfjixahzpsuqiqj = 0x7f0a0084;

  public static final int avnklzfnghwpqqxa = 0x7f0a0085;

  public static final int awxrnahjpkmhkxjc = 0x7f0a0086;

  public static final int bjbukykpwbjmmrwa = 0x7f0a0093;

  public static final int bmsongjqxufidwed = 0x7f0a0095;

  public static final int bnzucflhuveqeqis = 0x7f0a0096;

  public static final int booyywntgprxkuqr = 0x7f0a0097;

  public static final int bsuohpzttbtugbfl = 0x7f0a00a1;

  public static final int cbgkltzrwmallsll = 0x7f0a00c4;

  public static final int cbtphtojihqnauio = 0x7f0a00c5;

  /**
   * One of the few readable names. It matches TitleBar_centerText in R$styleable, but that
   * constant is index 0, and the attribute it selects there is 0x7f0400ae of type 0x04. That is a
   * different number from this view ID, so the two are not interchangeable.
   */
  public static final int centerText = 0x7f0a00c9;

  public static final int cjdiedwqtfmpvniv = 0x7f0a00d9;

  public static final int cnramcdwvtwpwxje = 0x7f0a010c;

  public static final int cpdcpqulfqhwxerz = 0x7f0a0120;

  public static final int cpefwbipphuxipkc = 0x7f0a0121;

  public static final int cqtxnvcyclewttzi = 0x7f0a0122;

  public static final int cqzzoipscfhdegxo = 0x7f0a0123;

  public static final int csuloxrvqmafyhxn = 0x7f0a0124;

  public static final int cxeqftajdmpkcfbj = 0x7f0a012a;

  public static final int cxgzwyngtsjatefp = 0x7f0a012b;

  public static final int dewolzlsocopxupr = 0x7f0a0140;

  public static final int dfhpuvrjtcmfwxwm = 0x7f0a0141;

  public static final int dfxccmeucycvzdyb = 0x7f0a0142;

  public static final int dhctllezuhowvote = 0x7f0a0143;

  public static final int djzkwmxeddrfxslk = 0x7f0a0150;

  public static final int dkzocwgaukmfwpdr = 0x7f0a0151;

  public static final int dmjhgqraoecsqlip = 0x7f0a0152;

  public static final int dmwzpkoysbilyzpo = 0x7f0a0153;

  public static final int dnyshswdkkkgwspp = 0x7f0a0154;

  /**
   * As compile-time constants, these fields can serve as case labels in a switch over a view ID.
   * Two labels with the same value would not compile, and the strictly rising values here rule
   * that out.
   */
  public static final int dpjrasbxyxlajrun = 0x7f0a0155;

  public static final int drqpjbbdmfgfdnkc = 0x7f0a0161;

  public static final int dvbwhscfsgdifvfn = 0x7f0a0162;

  public static final int dysdwffgndknouvs = 0x7f0a0163;

  public static final int ectztoowzqepqonc = 0x7f0a0168;

  public static final int edbsnlldykrnbltk = 0x7f0a0169;

  public static final int edhnbjkviblozlbz = 0x7f0a016a;

  public static final int ekyxfbjwvzczughw = 0x7f0a0177;

  public static final int elvwojckaobynxgs = 0x7f0a0179;

  public static final int emlcxyplsrpzhstj = 0x7f0a017a;

  public static final int emmqcsngfictpjez = 0x7f0a017b;

  public static final int ennupxlckkuwfnkk = 0x7f0a0180;

  public static final int enpnxofcwtsdrfmv = 0x7f0a0181;

  public static final int eprbgqmypbdyxcrn = 0x7f0a0184;

  public static final int esanzslwfktscwrt = 0x7f0a0186;

  public static final int ewokspnjwirqaaan = 0x7f0a0192;

  /**
   * (id >>> 16) & 0xff gives 0x0a (10) for this constant and every other one here. id & 0xffff
   * gives the entry, which is 0x01c8 = 456 for this one.
   */
  public static final int eyuhemojbdmtspuq = 0x7f0a01c8;

  public static final int fawlscdllteglxag = 0x7f0a01ca;

  public static final int ffdopagckqpkdrhn = 0x7f0a01cb;

  public static final int fhqvrooysgmckesk = 0x7f0a01cc;

  public static final int fibjrbdbhxjqsbxf = 0x7f0a01cd;

  public static final int fpqrwzbltrrrmtpx = 0x7f0a01e9;

  public static final int frttsvvdupffidlp = 0x7f0a01f0;

  public static final int gbckrxqjndvkvdjy = 0x7f0a01f3;

  public static final int gcfbwvxganrufgbb = 0x7f0a01f4;

  public static final int gfwbrzcmujhobnwy = 0x7f0a01f5;

  public static final int gikcrrjgzngqysmh = 0x7f0a01f8;

  public static final int giylxpejaqfelraq = 0x7f0a01f9;

  public static final int gmtmhcwqlvxncdrl = 0x7f0a01fb;

  public static final int goiiivdyovbkfirb = 0x7f0a01fd;

  public static final int gpjadcngacpywkbh = 0x7f0a01ff;

  public static final int grufglnesofvshel = 0x7f0a0207;

  public static final int grvitoiwrmkrumqr = 0x7f0a0208;

  public static final int gvdzrkwyseybxsvg = 0x7f0a020a;

  public static final int gxauhfntculpmihp = 0x7f0a020b;

  public static final int gzeijdmagzeyqexx = 0x7f0a020c;

  public static final int hakmbreeumycaxde = 0x7f0a020d;

  public static final int hcqbefnwtpqywkbc = 0x7f0a020f;

  public static final int hdgdjrmpwwcevacw = 0x7f0a0210;

  public static final int hgexregfotjjllck = 0x7f0a0212;

  public static final int hizgoodisahvjptc = 0x7f0a0215;

  public static final int hjbxuxcejrsqoigc = 0x7f0a0216;

  public static final int hksdmsvqwhutrpqe = 0x7f0a0217;

  public static final int hlmxctjvokmtqkyd = 0x7f0a0218;

  public static final int hnnslnjbldhkzxbe = 0x7f0a0219;

  public static final int hozjhjleaphotbsh = 0x7f0a0225;

  public static final int hrlwlhipbqexshiv = 0x7f0a0226;

  public static final int hslwkdhgzrbednsl = 0x7f0a0227;

  public static final int hxxsmjxkiodgstyf = 0x7f0a0228;

  public static final int hznxtjdtvemgwrhf = 0x7f0a0229;

  public static final int ilfugeutsbmtgdff = 0x7f0a0230;

  public static final int ilhbwfylgciudrsz = 0x7f0a0231;

  public static final int illbnxcxdonvnxqf = 0x7f0a0232;

  /**
   * Starts a run of five consecutive entries, 0x024d to 0x0251 (589 to 593 decimal), one for each
   * of the next five names in alphabetical order.
   */
  public static final int inzewcpxneoidmmm = 0x7f0a024d;

  public static final int iotuqkdjrmhfjpff = 0x7f0a024e;

  public static final int iozosviapqqcknkx = 0x7f0a024f;

  public static final int iqtqzliqjbsblqrf = 0x7f0a0250;

  public static final int ircxpkulhxdjhigk = 0x7f0a0251;

  public static final int iuphdqchexkkccjk = 0x7f0a0254;

  /**
   * In name order this sits between iuphdqchexkkccjk and jelsgczfwffecrsa, and its value 0x02a2
   * falls between theirs (0x0254 and 0x0305). This fits the pattern of values rising with the
   * names.
   */
  public static final int ivIcon1 = 0x7f0a02a2;

  public static final int jelsgczfwffecrsa = 0x7f0a0305;

  public static final int jfxsklgqvyfrfqip = 0x7f0a0306;

  public static final int jgrrylvnxfmhffwe = 0x7f0a0307;

  public static final int jhutrcfbipuwkihc = 0x7f0a0308;

  public static final int jkjmvbxapastwghz = 0x7f0a0309;

  public static final int jkkpbdhfseaocztz = 0x7f0a030a;

  public static final int jliqmfufkytagqhp = 0x7f0a030b;

  public static final int jmyjbxbkjhreqyxu = 0x7f0a030c;

  public static final int jqzjjimuhofefswa = 0x7f0a030d;

  public static final int jssfclgbveivmrwe = 0x7f0a030e;

  public static final int jzghaticwcekvnun = 0x7f0a0311;

  public static final int kbhvpgmpwsbfnnyy = 0x7f0a0312;

  public static final int kduyarygqbmmyyii = 0x7f0a0313;

  public static final int kdyzwcvwcrebqpla = 0x7f0a0314;

  public static final int kgleiyndaqefccxc = 0x7f0a0315;

  public static final int kgxhskbdftyocghz = 0x7f0a0316;

  public static final int khdosktninyzmllb = 0x7f0a0317;

  public static final int khfpplhihlxqgrsn = 0x7f0a0318;

  public static final int khxwexatpawfhinv = 0x7f0a0319;

  public static final int kjvrmxhuzzqbbfkk = 0x7f0a031a;

  public static final int kkqdhftbswqdhxww = 0x7f0a031b;

  public static final int kmdmogglbtpgxuoa = 0x7f0a031c;

  public static final int knqbmfmvtghrwusr = 0x7f0a031d;

  public static final int kprkxbldddekaoiu = 0x7f0a031e;

  public static final int kqjtcvothnjqsixw = 0x7f0a031f;

  public static final int kqxkbhstgtslaemc = 0x7f0a0320;

  public static final int layxxzfedsxcrjoh = 0x7f0a0354;

  /**
   * leftIcon (0x0356) and leftText (0x0357) are adjacent entries. Their names match
   * TitleBar_leftIcon = 1 and TitleBar_leftText = 2 in R$styleable. Those are small array
   * positions, not full IDs like 0x7f0a0356, so they cannot stand in for these.
   */
  public static final int leftIcon = 0x7f0a0356;

  public static final int leftText = 0x7f0a0357;

  public static final int levaryufmwyywxib = 0x7f0a035a;

  public static final int lgmkztzcjpoggfgl = 0x7f0a035b;

  public static final int lidfgnbjlcvrzlxn = 0x7f0a035c;

  public static final int lkoskyxqrjchxvbl = 0x7f0a036a;

  public static final int lnvxnlocqjrfqckj = 0x7f0a039c;

  public static final int lpackhhwejkmceue = 0x7f0a03a5;

  public static final int lsdirxefrhkmtvlo = 0x7f0a03a6;

  public static final int lvbshkglvpcxbbvs = 0x7f0a03a7;

  public static final int lwbdzpdpeqenxtea = 0x7f0a03a8;

  public static final int lwexdarkcygriegp = 0x7f0a03a9;

  public static final int lxcpeiqmqkcrgiiv = 0x7f0a03aa;

  public static final int lyckdqmudeelgwhl = 0x7f0a03ab;

  public static final int lzggxhewdtgjnxkz = 0x7f0a03ac;

  public static final int lzjwslxupblxkqek = 0x7f0a03ad;

  public static final int mlpwoknvqonsgwzn = 0x7f0a03cf;

  public static final int msfnszvdjvvkowgj = 0x7f0a03da;

  public static final int mwgqmxetegkyenbs = 0x7f0a03f4;

  public static final int ncdxjcwfcthxdkjf = 0x7f0a03fc;

  public static final int ndbrsizyqjjfxeoo = 0x7f0a03fd;

  /**
   * Starts a run of six consecutive entries, 0x0403 to 0x0408. An added constant would need an
   * entry number not already taken, to keep every ID distinct.
   */
  public static final int nhtgsymartvxshvi = 0x7f0a0403;

  public static final int nkcoseophdxgezzb = 0x7f0a0404;

  public static final int nkivkxgyvhdlruci = 0x7f0a0405;

  public static final int nkjqnkvrafcwtjwl = 0x7f0a0406;

  public static final int nlgtcrmuierccamo = 0x7f0a0407;

  public static final int nlwyvavxioqwlkdb = 0x7f0a0408;

  public static final int nwovefgbbiewysjj = 0x7f0a0413;

  public static final int nxizyuqaejynhlzn = 0x7f0a0414;

  public static final int nyquqelrdscaivgz = 0x7f0a0415;

  public static final int nzysxtvfpfwawhxo = 0x7f0a0416;

  public static final int obnjonnttwhusrhs = 0x7f0a0417;

  public static final int ofetwhzxvncbzzcz = 0x7f0a0418;

  public static final int ohcukmvkvjebbfva = 0x7f0a041a;

  public static final int oqdzaveeytdvtdsi = 0x7f0a0424;

  public static final int osaagetylcmmdrop = 0x7f0a0425;

  public static final int otxwlbsjqlycqifi = 0x7f0a0426;

  public static final int oxircjdpamxyapih = 0x7f0a042c;

  public static final int oxjhugijxgrburor = 0x7f0a042d;

  public static final int oyowlgsmbdtddjgs = 0x7f0a042e;

  public static final int ozgdlmtvlfikvyzv = 0x7f0a042f;

  public static final int paelqolsetewypoo = 0x7f0a0431;

  public static final int pbdngnxzzuvmpatg = 0x7f0a043b;

  public static final int pbyjsfoxhuvhofli = 0x7f0a043c;

  public static final int pdnnbbtnmsggbqsx = 0x7f0a043d;

  public static final int pjvchmvjbrxrqoxk = 0x7f0a0447;

  public static final int plnziaoxmbnipxaw = 0x7f0a0448;

  public static final int ppdbpofuirwmebtt = 0x7f0a044d;

  public static final int psnqmkyymmrzrlqv = 0x7f0a0465;

  public static final int pynauozuunbwjgni = 0x7f0a0474;

  public static final int pzlkbtqrqvxpmsqf = 0x7f0a0475;

  public static final int pztrjmxpmrvwsagg = 0x7f0a0476;

  public static final int qbjjmzbllkfgmeme = 0x7f0a0477;

  public static final int qjmyfkqlkqhuubhe = 0x7f0a0478;

  public static final int qlgdephhipysrkhd = 0x7f0a0479;

  public static final int qlyaccdtyiuyfmoo = 0x7f0a047a;

  public static final int qomxcgjxuqgjfmdr = 0x7f0a047b;

  public static final int qqtfdfvnxiueybmj = 0x7f0a047c;

  public static final int qrbspbqtgsrwviqq = 0x7f0a047d;

  public static final int qtthdftkgsurvoec = 0x7f0a0480;

  public static final int ragcxaoynyfeplsi = 0x7f0a0486;

  public static final int rbehfmompxvefnmb = 0x7f0a0488;

  public static final int reozdhhlhynbupcg = 0x7f0a0494;

  public static final int resusyxcpsgwwgeg = 0x7f0a0496;

  public static final int rgoxlovzmdnrdjsh = 0x7f0a0499;

  public static final int rgtmcksdpnesgxut = 0x7f0a049a;

  public static final int rhavhhhsdirnxfur = 0x7f0a049b;

  public static final int rhlwcpqsebmcqmzs = 0x7f0a049c;

  /**
   * rightIcon1, rightIcon2, rightIcon3 and rightText take the four consecutive entries 0x049e to
   * 0x04a1. Each has a matching index in R$styleable (3, 4, 5 and 6). Those indices select
   * attribute IDs in the TitleBar array, not these view IDs.
   */
  public static final int rightIcon1 = 0x7f0a049e;

  public static final int rightIcon2 = 0x7f0a049f;

  public static final int rightIcon3 = 0x7f0a04a0;

  public static final int rightText = 0x7f0a04a1;

  public static final int rjpzprpipdmifdwj = 0x7f0a04a6;

  public static final int rjrouqrfnjirejso = 0x7f0a04a7;

  public static final int rlhzkuzgijinodmu = 0x7f0a04ea;

  public static final int rqmwdhaaisgxyzmm = 0x7f0a04fa;

  public static final int rtmvwuuotqdkehim = 0x7f0a04fb;

  public static final int rufhftxcbsgwhidb = 0x7f0a04fc;

  public static final int rulwbmtblccjwmpb = 0x7f0a04fd;

  public static final int rvcwpokmdqfriugm = 0x7f0a0505;

  public static final int sccgeunjblwszvda = 0x7f0a050c;

  public static final int shifmspfvfucyatd = 0x7f0a0529;

  public static final int skulxctvavxvpyay = 0x7f0a0532;

  public static final int snamdsuwbcqudyeu = 0x7f0a0537;

  public static final int snznwwchoweauxnb = 0x7f0a053a;

  public static final int spxjzdqhwevfrzmh = 0x7f0a0547;

  public static final int srsvdgqfautaadxa = 0x7f0a0553;

  public static final int sruixtvhpmkcjyrr = 0x7f0a0554;

  public static final int sxxjzvsqltibujsg = 0x7f0a056c;

  public static final int tgtuqbkmactkxjia = 0x7f0a0595;

  public static final int tjwyoznhzegkivea = 0x7f0a05a5;

  public static final int tkujcbjazdbxwnwj = 0x7f0a05a6;

  public static final int tnlbpkwqjbajbpds = 0x7f0a05a9;

  public static final int toxsuiukzkdiqsyl = 0x7f0a05b2;

  public static final int tpswiqclyquiwaey = 0x7f0a05b3;

  public static final int tqkfrvkuyshtazsu = 0x7f0a05b4;

  public static final int tsbfdzhndvwfujeg = 0x7f0a05bd;

  /**
   * tvEdit is the only readable name here with no TitleBar index counterpart in R$styleable. No
   * other name begins with tv, so its capital E does not disturb the alphabetical order.
   */
  public static final int tvEdit = 0x7f0a05f3;

  public static final int ubjnnhfgelywrbxy = 0x7f0a06eb;

  public static final int ubtgyyrdwynfwgbl = 0x7f0a06ec;

  public static final int ucbydimesyvqntvj = 0x7f0a06ed;

  public static final int ugrmictlodwdavrb = 0x7f0a06ee;

  public static final int uhwcbbhdbilooczs = 0x7f0a06ef;

  public static final int ukkfcsfnglrimzed = 0x7f0a06f0;

  public static final int ukuutckmtipqcaca = 0x7f0a06f1;

  public static final int uqkeekfmvynksqdf = 0x7f0a06f6;

  public static final int usdyklagcwqnigpz = 0x7f0a06f7;

  public static final int utxpkkwfvhwngiyo = 0x7f0a06f9;

  public static final int uwyjsxsqbkpalwwf = 0x7f0a06fa;

  public static final int uxltwmbcuftvgotz = 0x7f0a06fb;

  public static final int uxnzvpiwlmpyjzew = 0x7f0a06fc;

  public static final int uzvhedapknbucqfv = 0x7f0a06fd;

  public static final int vbzpenxmzzgdpxps = 0x7f0a0700;

  public static final int vgdjbpupmtvfrrss = 0x7f0a0705;

  public static final int vgjaypxlulytvzvt = 0x7f0a0706;

  public static final int vhesoiregnvzgavl = 0x7f0a0707;

  public static final int viedxxpymmoqegkz = 0x7f0a070a;

  public static final int vkythimkaqwlvrcb = 0x7f0a072d;

  public static final int vnlbdlzqaivijfgh = 0x7f0a072e;

  public static final int vpdvwknmcrsvjnsl = 0x7f0a072f;

  public static final int vqffvfgsddtjzjcg = 0x7f0a0730;

  public static final int vvchckuzzvwcpcbc = 0x7f0a0731;

  public static final int vwlxkafwercrgioa = 0x7f0a0732;

  public static final int wabyvdzlxgeyhjqo = 0x7f0a0733;

  public static final int watethyxzgbobcea = 0x7f0a0734;

  public static final int wcidzowxkdcerjbl = 0x7f0a0735;

  public static final int wcshtwetznooqzay = 0x7f0a0736;

  public static final int wdzjqvotydvmilaf = 0x7f0a0737;

  public static final int wfbwletgqtmdyoln = 0x7f0a073a;

  /**
   * Begins four consecutive entries, 0x0764 to 0x0767. The gap from the previous value, 0x073a, is
   * 0x2a (42) entries.
   */
  public static final int wkhpkwmqsyqownqu = 0x7f0a0764;

  public static final int wkspevawdwzkqgqv = 0x7f0a0765;

  public static final int wlzfjprelmmwdibb = 0x7f0a0766;

  public static final int wnehzuohhmhovvou = 0x7f0a0767;

  public static final int wrbbnjijxnpkztjf = 0x7f0a076b;

  public static final int wrxqhulfofvhnswq = 0x7f0a076c;

  public static final int wyzfxzxysgbftjzf = 0x7f0a076d;

  public static final int wzmifuljqwhhthmb = 0x7f0a076e;

  public static final int wzwfjzcijfysvfrw = 0x7f0a076f;

  public static final int xatcoxkxbzrejxlw = 0x7f0a0772;

  public static final int xfneuqtxuhsylpyc = 0x7f0a0773;

  public static final int xfwhijibzzbresou = 0x7f0a0774;

  public static final int xgjtpywcmcczoymv = 0x7f0a0775;

  public static final int xhydrrdqahyszaok = 0x7f0a0776;

  public static final int ycqslpwfpejfzwek = 0x7f0a0777;

  /**
   * Starts the longest run near the end: eleven consecutive entries, 0x077c to 0x0786, under
   * eleven names in alphabetical order.
   */
  public static final int ymvecnunpkhxyawz = 0x7f0a077c;

  public static final int ynfgdxvbfvzzisci = 0x7f0a077d;

  public static final int ypkuvugaipqcatti = 0x7f0a077e;

  public static final int ywgbodycpkdwjlqn = 0x7f0a077f;

  public static final int yyuqxilslyrjimyi = 0x7f0a0780;

  public static final int yywpdvgkvbmnchcz = 0x7f0a0781;

  public static final int zbcrcnxvnmhdfeox = 0x7f0a0782;

  public static final int zbdmfwnxjncloowg = 0x7f0a0783;

  public static final int zbrbtcoemljwpazi = 0x7f0a0784;

  public static final int zbwrezuiwbqbaqbf = 0x7f0a0785;

  public static final int zdnqyxamxvgixuzj = 0x7f0a0786;

  public static final int zexkdwakqkzoqxkh = 0x7f0a0788;

  public static final int zjyqruqfskpkxuku = 0x7f0a0789;

  public static final int zoqegjrgshjzsllw = 0x7f0a078b;

  public static final int zrkasqxtihhndzui = 0x7f0a078c;

  /**
   * Last constant and highest ID, at entry 0x078d (1933 decimal). This is far below the 16-bit
   * entry limit of 0xffff.
   */
  public static final int ztlvoyxzeutfnswl = 0x7f0a078d;

  /**
   * The only constructor is private and empty, so no instance can be made from outside. Callers
   * read the static fields directly, and no object is ever needed.
   */
  private R$id() {}
}
