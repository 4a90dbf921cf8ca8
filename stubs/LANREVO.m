% Stand-in for the compiled MATLAB function LANREVO, which is not part of this source:
% it joins its two inputs and shows the result.
function out = LANREVO(a, b)
  out = [a, b];
  disp(out);
end
