/*
 * A mutable list type whose elements are DynamicDataItem records.
 */
package com.project.circles.bean

class DynamicData : ArrayList<DynamicDataItem>()
