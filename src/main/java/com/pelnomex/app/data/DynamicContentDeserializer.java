/*
 * Implements e_2 and creates one b_2 instance per object, kept in gson.
 */
package com.pelnomex.app.data;

import com.google.gson.b_2;
import com.google.gson.e_2;

public final class DynamicContentDeserializer implements e_2 {
    public final b_2 gson = new b_2();
}
