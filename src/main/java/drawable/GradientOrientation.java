package drawable;

/**
* An enum representing the different orientations that a gradient can have
*/
public enum GradientOrientation {
     /**
      * Each name reads start_end, so TR_BL runs from top-right to bottom-left.
      */
     TR_BL,
     RIGHT_LEFT,
     BR_TL,
     BOTTOM_TOP,
     BL_TR,
     LEFT_RIGHT,
     TL_BR,
     TOP_BOTTOM
}
