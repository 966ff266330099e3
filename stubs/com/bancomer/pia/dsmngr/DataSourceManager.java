// Stand-in for the bank's data-source manager that AltaArchivoController extends; nothing on it is called.
package com.bancomer.pia.dsmngr;

public class DataSourceManager {
}
