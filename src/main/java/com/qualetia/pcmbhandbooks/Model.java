/*
 * A plain holder for one "AdNetwork" record read from Firebase, with Google and Facebook ad ids
 * and an isGAds flag. Its empty constructor and public getters and setters let Firebase's getValue
 * build it from a snapshot. ListView_Activity reads every field except the Google native id and
 * the Facebook sdk id.
 */
package com.qualetia.pcmbhandbooks;

public class Model {
    String GnativeID;
    String GsdkID;
    String GbannerID;
    String GfsID;
    String FbsdkID;
    String FbbannerID;
    String FbfsID;
    String FbnativeID;

    /**
     * isGAds is a string, not a boolean; only "true" selects the Google banner.
     */
    public String getIsGAds() {
        return isGAds;
    }

    public void setIsGAds(String isGAds) {
        this.isGAds = isGAds;
    }

    String isGAds;

    /**
     * Firebase deserialization needs this no-argument constructor.
     */
    public Model() {

    }

    public String getGnativeID() {
        return GnativeID;
    }

    public void setGnativeID(String gnativeID) {
        GnativeID = gnativeID;
    }

    public String getGsdkID() {
        return GsdkID;
    }

    public void setGsdkID(String gsdkID) {
        GsdkID = gsdkID;
    }

    public String getGbannerID() {
        return GbannerID;
    }

    public void setGbannerID(String gbannerID) {
        GbannerID = gbannerID;
    }

    public String getGfsID() {
        return GfsID;
    }

    public void setGfsID(String gfsID) {
        GfsID = gfsID;
    }

    public String getFbsdkID() {
        return FbsdkID;
    }

    public void setFbsdkID(String fbsdkID) {
        FbsdkID = fbsdkID;
    }

    public String getFbbannerID() {
        return FbbannerID;
    }

    public void setFbbannerID(String fbbannerID) {
        FbbannerID = fbbannerID;
    }

    public String getFbfsID() {
        return FbfsID;
    }

    public void setFbfsID(String fbfsID) {
        FbfsID = fbfsID;
    }

    public String getFbnativeID() {
        return FbnativeID;
    }

    public void setFbnativeID(String fbnativeID) {
        FbnativeID = fbnativeID;
    }
}
