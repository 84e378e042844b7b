/*
 * Serializable root of the data beans, with the serial version fixed at 1.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.io.Serializable;

public class BaseData implements Serializable {
    protected static final long serialVersionUID = 1L;
}
