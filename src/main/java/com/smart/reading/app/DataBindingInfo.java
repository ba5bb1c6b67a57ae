package com.smart.reading.app;

/**
 * This class holds the necessary information for annotation processor to create binding methods
 */
public class DataBindingInfo {
}
