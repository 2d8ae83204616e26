/*
 * Ten playing positions; Player and SPlayer use them as skill map keys.
 */
package pl.norvimex.Manager;

import java.io.Serializable;

public enum Position implements Serializable {
    GK, LB, CB, RB, LM, CM, RM, LF, CF, RF;
};
