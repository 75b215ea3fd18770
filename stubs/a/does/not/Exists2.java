// Stand-in for the packer's marker class a.does.not.Exists2: only referenced from a branch that
// never runs (SDK_INT <= 0), to keep a class reference in each packed class.
package a.does.not;

public class Exists2 {
}
