/*
 * Sub-type codes 1 to 4 that pick a variant within the stock chart family.
 */
package com.privenex.office.evengine;

public interface E$EV_STOCK_SUB_CHART_TYPE{

    int eEV_CHART_HLE_STOCK = 1;
    int eEV_CHART_MHLE_STOCK = 2;
    int eEV_CHART_VHLE_STOCK = 3;
    int eEV_CHART_VMHLE_STOCK = 4;

}
