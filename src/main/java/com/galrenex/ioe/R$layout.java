/*
 * Maps layout resource names to int IDs of type 0x0d under package 0x7f. The names are in
 * alphabetical order, and the values rise strictly from entry 0x0022 to 0x01f8. The constants keep
 * no state and need no call order.
 */
package com.galrenex.ioe;

public final class R$layout {
  public static final int aikhfvbbppsuaxnhlkmkmsuwx = 0x7f0d0022;

  public static final int ayilfdqkokoobzlexskogjnun = 0x7f0d0023;

  public static final int dnudgkpkdvmrnzumdrqzcvllm = 0x7f0d003e;

  public static final int eaafkfaemhudktyjpfukzlqwk = 0x7f0d003f;

  public static final int ebnwafthidealmggjmkrmgccm = 0x7f0d0040;

  public static final int evcwlwfabpqhlogqakfgrlknv = 0x7f0d0041;

  public static final int flcofqgbulqkpcmbsopipimtl = 0x7f0d004e;

  public static final int gdbhlemsklobownsgnxxvdbew = 0x7f0d0051;

  public static final int gedkcqmprwqkjtirrthnixlaw = 0x7f0d0052;

  public static final int girobzemblecicqdqhcajskbu = 0x7f0d0053;

  public static final int gxseoljhqhuqtahxjxavpafbg = 0x7f0d0054;

  public static final int hcflebxreyvabqcatwsjmnrfr = 0x7f0d0055;

  public static final int hwrwoaggsmwaknmskkjbkimtk = 0x7f0d0057;

  public static final int itultybhdcxzcmjjzqcrybeku = 0x7f0d0059;

  public static final int iuteymkvwubxylmjjtinfhxyn = 0x7f0d005a;

  /**
   * layout_titlebar is at entry 0x005c (92). The view IDs in R$id belong to type 0x0a, a numbering
   * separate from this type 0x0d, so equal entry numbers across the two types do not mean the same
   * resource.
   */
  public static final int layout_titlebar = 0x7f0d005c;

  public static final int otkhtkepnozdstrsixhcixdxb = 0x7f0d009d;

  public static final int qbypxvthmqhrfldbroihxvftq = 0x7f0d00c3;

  public static final int qfmjtyqhiftgkdqicjculaelk = 0x7f0d00c4;

  public static final int rcufdqwthkqhfisuyfhgodlbf = 0x7f0d01ce;

  public static final int rrxpetcvmaeaovauibagufcby = 0x7f0d01d2;

  public static final int sagwledbfuemhphiomebqmens = 0x7f0d01d3;

  public static final int sbyptiscwznqtnbmhtqlxpptl = 0x7f0d01d4;

  public static final int ufamxvjugtvmfnjkijeodrgrn = 0x7f0d01eb;

  public static final int uqtgpudobbhkdjsyjcrikibyi = 0x7f0d01ec;

  public static final int wdzsxweaahdoadnxgjrihwubb = 0x7f0d01ed;

  public static final int yrysgpfezhxqitfmtirsxyxau = 0x7f0d01f6;

  public static final int ysonfcpezxembddjbwzvwwyfd = 0x7f0d01f7;

  public static final int zgthmdpfiaabklyqiligdichv = 0x7f0d01f8;

  private R$layout() {}
}
