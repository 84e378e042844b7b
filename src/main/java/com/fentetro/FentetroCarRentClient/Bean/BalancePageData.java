/*
 * Generic list page: a TransList of elements E plus a boolean named more.
 */
package com.fentetro.FentetroCarRentClient.Bean;

import java.util.List;

public class BalancePageData<E> extends BaseData {
    public boolean more;
    public List<E> TransList;
}
