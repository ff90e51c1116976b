/*
 * Names the XML elements and attributes of a medication plan. Each tag constant is followed by the
 * attribute names read from or written to that element.
 */
package com.ibm.ega.medicationplanxml.legacy.parser

/**
 * Tag and attribute names for reading and creating Medicationplan-Xmls
 *
 */
object SerializationApiImplConstants {
    // tags like <MP> or <P>
    const val TAG_MP = "MP"
    /**
     * Attribute constants are scoped to their tag, so the same letter recurs under different
     * elements, such as "v" for both MP and P. Each name is only meaningful on its own element.
     */
    const val ATTR_MP_V = "v"
    const val ATTR_MP_Z = "z"
    /**
     * XML names are case-sensitive, so this upper-case "U" is distinct from a lower-case "u".
     */
    const val ATTR_MP_U = "U"
    const val ATTR_MP_L = "l"
    const val ATTR_MP_A = "a"
    const val ATTR_MP_P = "p"


    const val TAG_P = "P"
    const val ATTR_P_B = "b"
    const val ATTR_P_T = "t"
    const val ATTR_P_S = "s"
    const val ATTR_P_F = "f"
    const val ATTR_P_V = "v"
    const val ATTR_P_Z = "z"
    /**
     * Attribute names may span several letters, as here and with lanr, kik, idf, fd, du and dud.
     */
    const val ATTR_P_EGK = "egk"
    const val ATTR_P_G = "g"

    const val TAG_A = "A"
    const val ATTR_A_LANR = "lanr"
    const val ATTR_A_KIK = "kik"
    const val ATTR_A_IDF = "idf"
    const val ATTR_A_S = "s"
    const val ATTR_A_N = "n"
    const val ATTR_A_E = "e"
    const val ATTR_A_Z = "z"
    const val ATTR_A_P = "p"
    const val ATTR_A_T = "t"
    const val ATTR_A_C = "c"


    const val TAG_S = "S"
    const val ATTR_S_T = "t"
    const val ATTR_S_C = "c"

    const val TAG_W = "W"
    const val ATTR_W_S = "s"
    const val ATTR_W_W = "w"

    const val TAG_M = "M"
    const val ATTR_M_D = "d"
    const val ATTR_M_V = "v"
    const val ATTR_M_R = "r"
    const val ATTR_M_X = "x"
    const val ATTR_M_M = "m"
    const val ATTR_M_F = "f"
    const val ATTR_M_FD = "fd"
    const val ATTR_M_T = "t"
    const val ATTR_M_A = "a"
    const val ATTR_M_H = "h"
    const val ATTR_M_I = "i"
    const val ATTR_M_DU = "du"
    const val ATTR_M_DUD = "dud"
    const val ATTR_M_P = "p"

    const val TAG_O = "O"
    const val ATTR_O_AI = "ai"
    const val ATTR_O_W = "w"
    const val ATTR_O_P = "p"
    const val ATTR_O_B = "b"
    const val ATTR_O_H = "h"
    const val ATTR_O_C = "c"
    const val ATTR_O_X = "x"

    const val TAG_R = "R"
    const val ATTR_R_X = "x"
    const val ATTR_R_T = "t"

    const val TAG_X = "X"
    const val ATTR_X_T = "t"



}
