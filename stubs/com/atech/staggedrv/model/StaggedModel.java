// Stand-in for StaggedRv's StaggedModel (com.atech.staggedrv.model): an item of a staggered list.
package com.atech.staggedrv.model;

public interface StaggedModel {
}
