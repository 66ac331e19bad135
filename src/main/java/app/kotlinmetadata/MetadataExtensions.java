/*
 * Declares twelve protobuf-style extension descriptors, each binding an extra field number and
 * value type to one message type of the kotlin.reflect metadata model, and registerAllExtensions
 * passes every one of them to a registry. Ten are repeated lists of ZL36XNi8me_2 messages: eight
 * under number 150, a getter list at 152 and a setter list at 153. The other two are singular
 * values at 151, an INT32 on F0N9qaYdsq_2 and a message on CcVGWrsONk_2. All are static final
 * constants built once at class load. A registry knows only the descriptors handed to it.
 */
package app.kotlinmetadata;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.CcVGWrsONk_2;
import kotlin.reflect.jvm.internal.impl.metadata.F0N9qaYdsq_2;
import kotlin.reflect.jvm.internal.impl.metadata.MQPbWn8i9j;
import kotlin.reflect.jvm.internal.impl.metadata.PUFITqHp97_2;
import kotlin.reflect.jvm.internal.impl.metadata.Q4Zrbmj562_2;
import kotlin.reflect.jvm.internal.impl.metadata.TT3ecg3zuB_2;
import kotlin.reflect.jvm.internal.impl.metadata.fZDsnQj2O2_2;
import kotlin.reflect.jvm.internal.impl.metadata.osaWKuNeMT_2;
import kotlin.reflect.jvm.internal.impl.protobuf.gslItooVKH_2;
import kotlin.reflect.jvm.internal.impl.protobuf.iqgRtmFmkh_2;

/**
 * Holds only static constants and one static method, so it is used without creating an instance.
 */
public final class MetadataExtensions {
    /**
     * Singular INT32 extension number 151 on F0N9qaYdsq_2; the arguments follow the
     * generated-extension order, so 0 is the value read back when the field is absent, and the two
     * nulls are the message prototype and enum map, which a scalar field does not use.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<F0N9qaYdsq_2, Integer>
        packageVersion = iqgRtmFmkh_2.newSingularGeneratedExtension(
            F0N9qaYdsq_2.getDefaultInstance(),
            0,
            null,
            null,
            151,
            gslItooVKH_2.ZL36XNi8me_2.INT32,
            Integer.class);
    /**
     * Repeated message extension: each list element is a ZL36XNi8me_2, whose default instance
     * serves as the prototype for parsing elements; false marks the list unpacked, and an unset
     * field reads as an empty list.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<MQPbWn8i9j,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> classAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                MQPbWn8i9j.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    /**
     * Number 150 appears again here on a different container, which works because an extension is
     * identified by its containing type and number together, not by number alone.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<Q4Zrbmj562_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> functionAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                Q4Zrbmj562_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    /**
     * The container is the metadata iqgRtmFmkh_2, a different class from the protobuf iqgRtmFmkh_2
     * whose factory builds it, so it is written with its full package name.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<kotlin.reflect.jvm.internal.impl.metadata.iqgRtmFmkh_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> constructorAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                kotlin.reflect.jvm.internal.impl.metadata.iqgRtmFmkh_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    /**
     * CcVGWrsONk_2 carries four extensions, at 150 here, 152, 153 and 151, so each number is used
     * once on that type; another extension on it needs a number outside those four.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<CcVGWrsONk_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> propertyAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                CcVGWrsONk_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    /**
     * Same element type as propertyAnnotation but under 152, kept apart from the 150 list on the
     * same container.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<CcVGWrsONk_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> propertyGetterAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                CcVGWrsONk_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                152,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    /**
     * Uses 153, the last of the four numbers taken on CcVGWrsONk_2.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<CcVGWrsONk_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> propertySetterAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                CcVGWrsONk_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                153,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    /**
     * Singular message extension whose default value and parsing prototype are both the
     * ZL36XNi8me_3.MQPbWn8i9j default instance, so reading it when unset gives that empty instance
     * rather than null.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<CcVGWrsONk_2,
        kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.ZL36XNi8me_3.MQPbWn8i9j>
        propertyCompileTimeValue = iqgRtmFmkh_2.newSingularGeneratedExtension(
            CcVGWrsONk_2.getDefaultInstance(),
            kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.ZL36XNi8me_3.MQPbWn8i9j
                .getDefaultInstance(),
            kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.ZL36XNi8me_3.MQPbWn8i9j
                .getDefaultInstance(),
            null,
            151,
            gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
            kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.ZL36XNi8me_3.MQPbWn8i9j.class);

    /**
     * This and the next three repeat the classAnnotation shape at 150, on TT3ecg3zuB_2,
     * osaWKuNeMT_2, fZDsnQj2O2_2 and PUFITqHp97_2; this TT3ecg3zuB_2 is the imported metadata
     * type.
     */
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<TT3ecg3zuB_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> typeAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                TT3ecg3zuB_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<osaWKuNeMT_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> typeParameterAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                osaWKuNeMT_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<fZDsnQj2O2_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> valueParameterAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                fZDsnQj2O2_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);
    public static final iqgRtmFmkh_2.Q2wVjfzlVX_2<PUFITqHp97_2,
        List<kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2>> enumEntryAnnotation =
            iqgRtmFmkh_2.newRepeatedGeneratedExtension(
                PUFITqHp97_2.getDefaultInstance(),
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.getDefaultInstance(),
                null,
                150,
                gslItooVKH_2.ZL36XNi8me_2.MESSAGE,
                false,
                kotlin.reflect.jvm.internal.impl.metadata.ZL36XNi8me_2.class);

    /**
     * Makes one registry.j1Mc4ZxRGt call for each of the twelve fields; the parameter type is
     * written in full because the short name TT3ecg3zuB_2 already refers to the metadata type. A
     * descriptor added above but not listed here is never passed to the registry.
     */
    public static void registerAllExtensions(kotlin.reflect.jvm.internal.impl.protobuf.TT3ecg3zuB_2 registry) {
        registry.j1Mc4ZxRGt(packageVersion);
        registry.j1Mc4ZxRGt(classAnnotation);
        registry.j1Mc4ZxRGt(functionAnnotation);
        registry.j1Mc4ZxRGt(constructorAnnotation);
        registry.j1Mc4ZxRGt(propertyAnnotation);
        registry.j1Mc4ZxRGt(propertyGetterAnnotation);
        registry.j1Mc4ZxRGt(propertySetterAnnotation);
        registry.j1Mc4ZxRGt(propertyCompileTimeValue);
        registry.j1Mc4ZxRGt(typeAnnotation);
        registry.j1Mc4ZxRGt(typeParameterAnnotation);
        registry.j1Mc4ZxRGt(valueParameterAnnotation);
        registry.j1Mc4ZxRGt(enumEntryAnnotation);
    }
}
