/*
 * Plain bean with a getter and setter for each of its ten String fields;
 * BusinessFactory.searchBusiness receives pages of it through a Jackson TypeReference.
 */
package com.jalvania.tbfw.entity.quali;

public class QualiListEntity {
    private String id;
    private String uuid;
    private String title;
    private String address_id;
    /**
     * The four score fields hold text, not numbers, so any comparison or sum needs parsing first.
     */
    private String building_score;
    private String water_score;
    private String gardens_score;
    private String highway_score;
    /**
     * auth and area are kept as raw strings, and no setter checks its value.
     */
    private String auth;
    private String area;

    /**
     * Each setter stores its argument as given, null included.
     */
    public void setId(String id){
        this.id =id;
    }
    public String getId(){
        return this.id;
    }
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getBuilding_score() {
        return building_score;
    }

    public void setBuilding_score(String building_score) {
        this.building_score = building_score;
    }

    public String getWater_score() {
        return water_score;
    }

    public void setWater_score(String water_score) {
        this.water_score = water_score;
    }

    public String getGardens_score() {
        return gardens_score;
    }

    public void setGardens_score(String gardens_score) {
        this.gardens_score = gardens_score;
    }

    public String getHighway_score() {
        return highway_score;
    }

    public void setHighway_score(String highway_score) {
        this.highway_score = highway_score;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
