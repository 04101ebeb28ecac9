package com.draralio.sdk.common.entity;

/**
 * One cell tower in a location report ({@code LocationBody.cell_towers}); no code fills its fields yet.
 */
public class CellInfo {
}
