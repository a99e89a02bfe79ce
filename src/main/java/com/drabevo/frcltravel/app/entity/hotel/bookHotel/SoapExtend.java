/*
 * Carries ten generic extension slots, five strings and five ints numbered 1 to 5, with no meaning
 * assigned here; SubmitHotelOrderBase holds one as its extension info. Each slot is read and
 * written independently, with the strings starting null and the ints starting at 0.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

/**
 * 扩展属性
 */
public class SoapExtend {
    /**
     * The string slots carry no type or format, so the code that fills them and the code that
     * reads them must agree on what each one holds, because nothing here names it.
     */
    protected String parameterString1;
    protected String parameterString2;
    protected String parameterString3;
    protected String parameterString4;
    protected String parameterString5;
    /**
     * Int slots read 0 when unset, so an explicit 0 cannot be told apart from an empty slot.
     */
    protected int parameterInt1;
    protected int parameterInt2;
    protected int parameterInt3;
    protected int parameterInt4;
    protected int parameterInt5;

    /**
     * Every getter returns the stored value as it is; unlike some getters in SubmitHotelOrderBase,
     * none of these fills in a default.
     */
    public String getParameterString1() {
        return parameterString1;
    }

    public void setParameterString1(String value) {
        this.parameterString1 = value;
    }

    public String getParameterString2() {
        return parameterString2;
    }

    public void setParameterString2(String value) {
        this.parameterString2 = value;
    }

    public String getParameterString3() {
        return parameterString3;
    }

    public void setParameterString3(String value) {
        this.parameterString3 = value;
    }

    public String getParameterString4() {
        return parameterString4;
    }

    public void setParameterString4(String value) {
        this.parameterString4 = value;
    }

    public String getParameterString5() {
        return parameterString5;
    }

    public void setParameterString5(String value) {
        this.parameterString5 = value;
    }

    public int getParameterInt1() {
        return parameterInt1;
    }

    public void setParameterInt1(int value) {
        this.parameterInt1 = value;
    }

    public int getParameterInt2() {
        return parameterInt2;
    }

    public void setParameterInt2(int value) {
        this.parameterInt2 = value;
    }

    public int getParameterInt3() {
        return parameterInt3;
    }

    public void setParameterInt3(int value) {
        this.parameterInt3 = value;
    }

    public int getParameterInt4() {
        return parameterInt4;
    }

    public void setParameterInt4(int value) {
        this.parameterInt4 = value;
    }

    public int getParameterInt5() {
        return parameterInt5;
    }

    public void setParameterInt5(int value) {
        this.parameterInt5 = value;
    }
}
