/*
 * Two codes for print page order: down then over (0) or over then down (1).
 */
package com.privenex.office.evengine;

public interface E$PRINT_XLS_PAGEORDER{
	int eEV_XLS_PRINT_DOWNTHENOVER			= 0;
	int eEV_XLS_PRINT_OVERTHENDOWN			= 1;
}
