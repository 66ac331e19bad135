/*
 * Maps each of the twelve note names, C through B with sharps, to two candidate light settings
 * with red, green, blue, cool and light values. The static table is filled once when the class
 * loads. pickForNote then picks one of a note's two entries at random. Callers get the table's own
 * instances, so changing a returned object's public fields changes later picks.
 */
package com.galrenex.smart.rnplugin.quecrnmusicmodule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ToneColor {

    /**
     * No range checks; the table keeps colour channels within 0–255 and cool and light within
     * 0–100.
     */
    public int red;
    public int green;
    public int blue;
    public int cool;
    public int light;

    public ToneColor(int red, int green, int blue, int cool, int light) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.cool = cool;
        this.light = light;
    }

    // 音调映射表：每个音调对应多个颜色和参数
    public static final Map<String, List<ToneColor>> toneTable = new HashMap<>();

    static {
        initTable();
    }

    /**
     * Calling this again is harmless: put replaces each note's list, so entries do not pile up.
     */
    public static void initTable() {
        // C调
        List<ToneColor> cColors = new ArrayList<>();
        cColors.add(new ToneColor(128, 128, 0, 40, 15));
        cColors.add(new ToneColor(13, 128, 89, 100, 15));
        toneTable.put("C", cColors);

        // C#调
        List<ToneColor> cSharpColors = new ArrayList<>();
        cSharpColors.add(new ToneColor(140, 0, 47, 0, 20));
        cSharpColors.add(new ToneColor(14, 140, 98, 60, 20));
        toneTable.put("C#", cSharpColors);

        // D调
        List<ToneColor> dColors = new ArrayList<>();
        dColors.add(new ToneColor(0, 140, 94, 6, 25));
        dColors.add(new ToneColor(128, 128, 13, 20, 25));
        toneTable.put("D", dColors);

        // D#调
        List<ToneColor> dSharpColors = new ArrayList<>();
        dSharpColors.add(new ToneColor(38, 153, 0, 20, 30));
        dSharpColors.add(new ToneColor(153, 38, 15, 80, 30));
        toneTable.put("D#", dSharpColors);

        // E调
        List<ToneColor> eColors = new ArrayList<>();
        eColors.add(new ToneColor(0, 77, 153, 100, 40));
        eColors.add(new ToneColor(153, 15, 153, 0, 40));
        toneTable.put("E", eColors);

        // F调
        List<ToneColor> fColors = new ArrayList<>();
        fColors.add(new ToneColor(179, 30, 0, 50, 50));
        fColors.add(new ToneColor(58, 179, 18, 80, 50));
        toneTable.put("F", fColors);

        // F#调
        List<ToneColor> fSharpColors = new ArrayList<>();
        fSharpColors.add(new ToneColor(179, 0, 179, 0, 60));
        fSharpColors.add(new ToneColor(18, 98, 179, 40, 60));
        toneTable.put("F#", fSharpColors);

        // G调
        List<ToneColor> gColors = new ArrayList<>();
        gColors.add(new ToneColor(0, 102, 204, 80, 70));
        gColors.add(new ToneColor(204, 204, 20, 60, 70));
        toneTable.put("G", gColors);

        // G#调
        List<ToneColor> gSharpColors = new ArrayList<>();
        gSharpColors.add(new ToneColor(204, 204, 68, 40, 80));
        gSharpColors.add(new ToneColor(204, 51, 20, 0, 80));
        toneTable.put("G#", gSharpColors);

        // A调
        List<ToneColor> aColors = new ArrayList<>();
        aColors.add(new ToneColor(57, 229, 0, 100, 85));
        aColors.add(new ToneColor(23, 126, 230, 20, 85));
        toneTable.put("A", aColors);

        // A#调
        List<ToneColor> aSharpColors = new ArrayList<>();
        aSharpColors.add(new ToneColor(230, 38, 0, 60, 90));
        aSharpColors.add(new ToneColor(230, 23, 92, 40, 90));
        toneTable.put("A#", aSharpColors);

        // B调
        List<ToneColor> bColors = new ArrayList<>();
        bColors.add(new ToneColor(255, 0, 225, 20, 95));
        bColors.add(new ToneColor(83, 255, 25, 100, 95));
        toneTable.put("B", bColors);
    }

    /**
     * 获取某个音调对应的两个随机颜色之一
     */
    public static ToneColor pickForNote(String note) {
        Random rand = new Random();
        int index = rand.nextInt(2);  // 随机返回0或1
        // Any note that is not a key, including null, makes get return null and the chained call
        // throw NullPointerException.
        return toneTable.get(note).get(index);
    }

    @Override
    public String toString() {
        return "QuecToneColor{" +
                "r=" + red +
                ", g=" + green +
                ", b=" + blue +
                ", c=" + cool +
                ", l=" + light +
                '}';
    }
}
