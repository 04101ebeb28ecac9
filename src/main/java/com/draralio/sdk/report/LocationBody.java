/*
 * Carries a list of cell tower entries and one geographic fix for a location report.
 */
package com.draralio.sdk.report;

import com.draralio.sdk.common.entity.CellInfo;
import com.draralio.sdk.common.entity.LocationInfo;

import java.util.ArrayList;

public class LocationBody extends ReportBody {

    /**
     * Starts as an empty list, so getCell_towers returns non-null unless setCell_towers is given
     * null; the setter keeps the caller's list itself.
     */
    ArrayList<CellInfo> cell_towers = new ArrayList<>();

    LocationInfo geo;


    public ArrayList<CellInfo> getCell_towers() {
        return cell_towers;
    }

    public LocationInfo getGeo() {
        return geo;
    }

    public void setCell_towers(ArrayList<CellInfo> cell_towers) {
        this.cell_towers = cell_towers;
    }

    public void setGeo(LocationInfo geo) {
        this.geo = geo;
    }
}
